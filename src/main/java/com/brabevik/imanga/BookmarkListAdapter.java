/*
 * Builds each bookmark row from the read-progress record shared on ManhuaDetailAC, not from the
 * items list given to the superclass, so row positions must line up with that record's chapters.
 * Rows reuse a BookmarkViewHolder kept in the view tag and show the title and a one-based page
 * number. While selection mode is on, the bookmark icon is swapped for a check box whose state
 * follows the activity's selectedItems.
 */
package com.brabevik.imanga;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.brabevik.library.ChapterRef;
import com.joanzapata.iconify.widget.IconTextView;

import java.util.List;

class BookmarkListAdapter extends com.nhaarman.listviewanimations.ArrayAdapter<ChapterRef>
{
    final ManhuaBMark activity;
    /**
     * The same list handed to the superclass, kept here as a typed reference.
     */
    List<ChapterRef> items;
    
    public BookmarkListAdapter(ManhuaBMark activity, List items) {
        super(items);
        this.activity = activity;
        this.items = items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BookmarkViewHolder holder;
        
        // A recycled row already has its holder in the tag, so inflation and view lookups happen
        // only for new rows.
        if (convertView==null)
        {
            LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.bookmark_item, null);
            
            holder = new BookmarkViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.manhua_bmark_title);
            holder.subtitle = (TextView) convertView.findViewById(R.id.manhua_bmark_subtitle);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.manhua_bmark_checkbox);
            holder.icon = (IconTextView) convertView.findViewById(R.id.manhua_bmark_icon);
            
            convertView.setTag(holder);
        }
        else
        {
            holder = (BookmarkViewHolder) convertView.getTag();
        }

        String title = ManhuaDetailAC.readProgress.getChapterName(position);
        holder.title.setText(title);
        
        // Stored pages are zero-based, so one is added for display; page 0 shows as 1.
        int index = ManhuaDetailAC.readProgress.getChapterPage(position) + 1;
        String subtitle = String.format(activity.getResources().getString(R.string.bookmark_page), index);
        holder.subtitle.setText(subtitle);
        
        // The check state is set on every bind because a recycled row may still carry the state of
        // the row it showed before.
        if (activity.selectionMode)
        {
            if (activity.selectedItems.contains(position))
            {
                holder.checkBox.setChecked(true);
            }
            else
            {
                holder.checkBox.setChecked(false);
            }
            
            holder.checkBox.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps each view's space, so the row layout does not shift
            // when the mode changes.
            holder.icon.setVisibility(View.INVISIBLE);
        }
        else
        {
            holder.checkBox.setVisibility(View.INVISIBLE);
            holder.icon.setVisibility(View.VISIBLE);
        }
        
        return convertView;
    }
}
