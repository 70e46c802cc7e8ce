/*
 * Handles a tap on a source row's checkbox. Inside the selected group, other sources are added to
 * or removed from checkedSources, and the set is saved under filterSoucesSet. The selected source,
 * and rows of other groups, go to the adapter's a(View, int) instead.
 */
package com.brabevik.imore;

import android.view.View;

class SourceCheckBoxClickListener implements View.OnClickListener{
    final SourceListAdapter sourceAdapter;
    final int position;
    final int selectedGroup;
    final int group;
    final SourceViewHolder holder;
    final String name;
    SourceCheckBoxClickListener(SourceListAdapter adapter,int pos,int selected,int group,SourceViewHolder holder,String name){
        this.sourceAdapter = adapter;
        this.position = pos;
        this.selectedGroup = selected;
        this.group = group;
        this.holder = holder;
        this.name = name;
    }
    @Override
    public void onClick(View v) {
        if (sourceAdapter.activity.selectedSourcePosition != position && selectedGroup == group) {
            // The click has already toggled the box, so an unchecked box here means the user just
            // unchecked it. The source is then added to checkedSources, which holds the excluded
            // sources.
            if (!holder.checkBox.isChecked()) {
                sourceAdapter.activity.checkedSources.add(name);
            } else {
                sourceAdapter.activity.checkedSources.remove(name);
            }
            sourceAdapter.activity.preferences.edit().putStringSet("filterSoucesSet", sourceAdapter.activity.checkedSources).commit();
        } else {
            if (sourceAdapter.activity.selectedSourcePosition == position) {
                // The selected source must stay checked, so its toggle is undone.
                holder.checkBox.setChecked(true);
            }
            sourceAdapter.a(holder.checkBox, position);
        }
    }
}
