/*
 * Adapter for the grouped list of manga sources. Header rows show a language; every other row is
 * one website, with a checkbox, a play button and an action button. A row position becomes a group
 * number and child index through the activity's groupPositions and groupStartOf, and that pair
 * indexes SharedApplication.getMangaSource(). Checkbox taps go to SourceCheckBoxClickListener and
 * play taps to SourceRowClickListener. Action taps go to ProVersionClickListener for locked
 * sources and to SourceClearClickListener otherwise. Choosing another unlocked source runs a
 * SourceUnlockTask behind a wait dialog that cannot be cancelled.
 */
package com.brabevik.imore;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.brabevik.imanga.SharedApplication;
import com.joanzapata.iconify.IconDrawable;
import com.joanzapata.iconify.fonts.IoniconsIcons;
import com.joanzapata.iconify.fonts.MaterialIcons;
import com.mattyork.colours.Colour;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

class SourceListAdapter extends com.nhaarman.listviewanimations.itemmanipulation.f<Integer> {
    final ManhuaSSManagerAC activity;
    /**
     * Used only by b, to create its intro TextView.
     */
    private final Context context;

    SourceListAdapter(final ManhuaSSManagerAC activity, Context ctx) {
        super(ctx, R.layout.source_value, R.id.source_layout, R.id.action_view);
        this.activity = activity;
        this.context = ctx;
    }

    @Override
    public View a(int position, View convertView, ViewGroup parent) {
        View rv;
        if(this.activity.groupPositions == null || !this.activity.groupPositions.contains(position)){
            SourceViewHolder holder;
            // Only freshly inflated rows look up their views and attach the long-click listener; a
            // recycled row keeps both through its tagged holder.
            if(convertView == null){
                holder = new SourceViewHolder();
                convertView = LayoutInflater.from(this.activity).inflate(R.layout.source_list_item_layout, parent, false);
                holder.checkBox = (AppCompatCheckBox) convertView.findViewById(R.id.source_check);
                holder.title = (TextView) convertView.findViewById(R.id.source_title);
                holder.playButton = (ImageButton) convertView.findViewById(R.id.source_check_view);
                holder.actionButton = (ImageButton) convertView.findViewById(R.id.source_action_view);
                holder.playButton.setOnLongClickListener(new SourceLongClickListener(this));
                convertView.setTag(holder);
            }else{
                holder = (SourceViewHolder) convertView.getTag();
            }
            // Both icons are reset on every bind, because a recycled row may still show the lock
            // icon of a locked source.
            holder.playButton.setImageDrawable(new IconDrawable(this.activity,MaterialIcons.md_play_circle_outline).colorRes(R.color.accent_color).actionBarSize().alpha(200));
            holder.actionButton.setImageDrawable(new IconDrawable(this.activity, IoniconsIcons.ion_trash_a).colorRes(R.color.accent_color).sizeDp(22).alpha(200));
            int group = activity.groupStartOf(position);
            int groupNo = activity.groupPositions.indexOf(group);
            // Example: with headers at 0 and 5, position 7 has group start 5, group number 1 and
            // child 1, which is the second website of the second language.
            int child = position - group - 1;
            final String title = SharedApplication.getMangaSource().getWebsiteName(groupNo, child);
            holder.title.setText(title);

            // A locked source swaps the trash icon for a lock icon, which is always visible and
            // opens the upgrade dialog.
            boolean isLock = SharedApplication.getMangaSource().isLocked(groupNo,child);
            if(isLock){
                holder.actionButton.setImageDrawable(new IconDrawable(this.activity, IoniconsIcons.ion_locked).colorRes(R.color.accent_color).sizeDp(22).alpha(200));
                holder.actionButton.setVisibility(View.VISIBLE);
                holder.actionButton.setOnClickListener(new ProVersionClickListener(this));
            }else{
                // setOnClickListener makes a view clickable again, so the clear listener still
                // fires after this setClickable(false).
                holder.actionButton.setClickable(false);
                holder.actionButton.setOnClickListener(new SourceClearClickListener(this, title));
                // For unlocked sources, the trash button's visibility follows d(position).
                if (d(position)) {
                    holder.actionButton.setVisibility(View.VISIBLE);
                } else {
                    holder.actionButton.setVisibility(View.GONE);
                }
            }
            // As with the action button, setting the listener afterwards makes the play button
            // clickable again.
            holder.playButton.setClickable(false);
            // Every bind installs new listeners that hold the current position, so a recycled row
            // never acts on its old position.
            holder.playButton.setOnClickListener(new SourceRowClickListener(this,isLock,position,holder));
            // Check states: the selected source is checked and cannot be clicked. A title in the
            // selected group is checked unless it is in checkedSources. Rows of other groups are
            // unchecked.
            int selectedGroup = activity.groupStartOf(activity.selectedSourcePosition);
            if (activity.selectedSourcePosition == position) {
                holder.checkBox.setChecked(true);
                holder.checkBox.setClickable(false);
                // Disabled boxes use the first color and enabled boxes the second. The enabled
                // color marks the row's role: amethyst for the selected source, the dark primary
                // color inside its group, and alizarin in other groups.
                ColorStateList colorStateList = new ColorStateList(
                        new int[][]{
                                new int[]{-android.R.attr.state_enabled},
                                new int[]{android.R.attr.state_enabled}
                        },
                        new int[]{
                                Colour.indigoColor(),
                                Colour.amethystColor()
                        }
                );
                holder.checkBox.setSupportButtonTintList(colorStateList);
                // requestLayout and invalidate make the box redraw with its new tint and check
                // state.
                holder.checkBox.requestLayout();
                holder.checkBox.invalidate();
            } else {
                if(selectedGroup == group){
                    holder.checkBox.setChecked(!activity.checkedSources.contains(title));
                    ColorStateList colorStateList = new ColorStateList(
                            new int[][]{
                                    new int[]{-android.R.attr.state_enabled},
                                    new int[]{android.R.attr.state_enabled}
                            },
                            new int[]{
                                    Colour.indigoColor(),
                                    ContextCompat.getColor(activity,R.color.primary_color_dark)
                            }
                    );
                    holder.checkBox.setSupportButtonTintList(colorStateList);
                    holder.checkBox.requestLayout();
                    holder.checkBox.invalidate();
                }else{
                    holder.checkBox.setChecked(false);
                    ColorStateList colorStateList = new ColorStateList(
                            new int[][]{
                                    new int[]{-android.R.attr.state_enabled},
                                    new int[]{android.R.attr.state_enabled}
                            },
                            new int[]{
                                    Colour.indigoColor(),
                                    Colour.alizarinColor()
                            }
                    );
                    holder.checkBox.setSupportButtonTintList(colorStateList);
                    holder.checkBox.requestLayout();
                    holder.checkBox.invalidate();
                }
            }
            // A focusable checkbox in a list row would keep the ListView from getting clicks for
            // that row.
            holder.checkBox.setFocusable(false);
            holder.checkBox.setOnClickListener(new SourceCheckBoxClickListener(this,position,selectedGroup,group,holder,title));
            // Title color: silver for sources with no stored comics. Sources that have comics are
            // indigo when they are in checkedSources and amethyst otherwise.
            if (this.activity.nonEmptySources.contains(title)) {
                if (this.activity.checkedSources.contains(title)) {
                    holder.title.setTextColor(Colour.indigoColor());
                } else {
                    holder.title.setTextColor(Colour.amethystColor());
                }
            } else {
                holder.title.setTextColor(Colour.silverColor());
            }
            rv = convertView;
        }else{
            // Headers are inflated fresh each time and not recycled, and the layout's root must be
            // a TextView. The group number is the header's index in groupPositions.
            View headerRoot = LayoutInflater.from(activity).inflate(R.layout.list_header_layout, parent, false);
            ((TextView)headerRoot).setText(SharedApplication.getMangaSource().getLanguage(this.activity.groupPositions.indexOf(position)));
            ((TextView)headerRoot).setBackgroundResource(R.color.list_header_background);
            rv = headerRoot;
        }
        return rv;
    }

    @Override
    public View b(int position, View convertView, ViewGroup parent) {
        View detailed;
        if (this.activity.groupPositions != null && this.activity.groupPositions.contains(position)) {
            detailed = null;
        } else {
            TextView textView = new TextView(this.context);
            int groupStart = this.activity.groupStartOf(position);
            int groupNo = this.activity.groupPositions.indexOf(groupStart);
            int child = position - groupStart - 1;
            textView.setText(SharedApplication.getMangaSource().getIntro(groupNo, child));
            textView.setPadding(10, 10, 10, 10);
            textView.setTextColor(Colour.alizarinColor());
            textView.setTextSize(15);
            detailed = textView;
        }
        return detailed;
    }

    @Override
    public int getCount() {
        // One row per group header plus one per source; 0 while getMangaSource() is null.
        return SharedApplication.getMangaSource() != null ? (SharedApplication.getMangaSource().getSourceCount() + SharedApplication.getMangaSource().getTotalWebsiteCount()) : 0;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // 0 is a header and 1 a source row. Keeping them apart means the list never passes a
        // header view as convertView for a source row, where the tag would hold no holder.
        return activity.groupPositions.contains(position) ? 0 : 1;
    }

    @Override
    public void a(int position) {
        super.a(position);
    }

    @Override
    public void a(View v, final int position) {
        int group = activity.groupStartOf(position);
        // Same position mapping as in a(int, View, ViewGroup): header position 5 and row 7 give
        // group number 1 and child 1.
        int groupNo = activity.groupPositions.indexOf(group);
        int child = position - group - 1;
        CheckBox checkBox = (CheckBox) v.findViewById(R.id.source_check);
        if (checkBox != null) {
            boolean isLock = SharedApplication.getMangaSource().isLocked(groupNo,child);
            if(isLock){
                Toast.makeText(activity,"Purchase pro version for $4.99 to unlock this source.",Toast.LENGTH_SHORT).show();
            }else{
                if (position != activity.selectedSourcePosition) {
                    SharedApplication.getMangaSource().getWebsiteName(groupNo, child);
                    MaterialDialog waitDialog = new MaterialDialog.Builder(activity)
                            .theme(Theme.LIGHT)
                            .title(R.string.source_switching_wait)
                            .content(R.string.manga_dialog_cleaning)
                            .progress(true, 0)
                            .cancelable(false)
                            .show();
                    ExecutorService singleThreadExecutor = Executors.newSingleThreadExecutor();
                    SourceUnlockTask sourceUnlockTask = new SourceUnlockTask(this,groupNo,child,position,waitDialog);
                    singleThreadExecutor.execute(sourceUnlockTask);
                    // shutdown lets the executor's thread end once its single task is done.
                    singleThreadExecutor.shutdown();
                } else {
                    a(position);
                }
            }
        }
    }
}
