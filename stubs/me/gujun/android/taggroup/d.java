// Stand-in for android-tag-group's TagGroup.OnTagClickListener under its ProGuard name me.gujun.android.taggroup.d.
package me.gujun.android.taggroup;

public interface d {

    void a(TagGroup.TagView tag);
}
