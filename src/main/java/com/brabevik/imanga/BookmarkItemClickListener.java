/*
 * Handles taps on bookmark rows and ignores them while the activity is finishing. In selection
 * mode a tap toggles the row's check box and adds or removes its position in selectedItems.
 * Otherwise the tap resolves the bookmarked chapter against the current chapter list and opens the
 * reader at the saved page.
 */
package com.brabevik.imanga;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;

class BookmarkItemClickListener implements android.widget.AdapterView.OnItemClickListener
{
    final ManhuaBMark bookmark;
    
    BookmarkItemClickListener(ManhuaBMark bookmark) {
        this.bookmark = bookmark;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View view, int index, long arg3) {
        if (!bookmark.finishing)
        {
            
            bookmark.listView.clearChoices();
            bookmark.adapter.notifyDataSetChanged();
            
            if (bookmark.selectionMode)
            {
                CheckBox checkbox = (CheckBox) view.findViewById(R.id.manhua_bmark_checkbox);
                checkbox.setChecked(!checkbox.isChecked());
                
                if (checkbox.isChecked())
                {
                    bookmark.selectedItems.add(index);
                }
                else
                {
                    // Boxed so the position is removed by value rather than used as a list index.
                    bookmark.selectedItems.remove(Integer.valueOf(index));
                }
            }
            else
            {
                String chapterTitle = ManhuaDetailAC.readProgress.getChapterName(index);
                int initialPage = ManhuaDetailAC.readProgress.getChapterPage(index);
                int size = ManhuaDetailAC.chapterList.getChapterCount();
                int reverseIndex = ManhuaDetailAC.chapterList.indexOfChapter(chapterTitle);
                
                // When the title is not found, the position is derived by reversing the stored
                // chapter index: with 50 chapters and stored index 0, reverseIndex becomes 50 - 0
                // - 1 = 49.
                if (reverseIndex == -1)
                {
                    reverseIndex = size - ManhuaDetailAC.readProgress.getChapterIndex(index) - 1;
                }
                String chapterLink = ManhuaDetailAC.chapterList.getChapterLink(reverseIndex);
                
                bookmark.openReader(chapterLink, chapterTitle, initialPage, reverseIndex, size);
            }
        }
    }
}
