/*
 * Supplies the cells of a grid for one category's manga. Every item is read from the shared data
 * in RecommendFragment at the activity's categoryIndex. Each cell shows the item's name, its
 * latest entry and its cover, and the name is colored by the item's isOn flag. The count drops to
 * zero while no data is loaded, which keeps getView from reading missing data. Each bind also
 * prepares the source and sets the activity's site field from the item's site before the cover
 * loads.
 */
package com.brabevik.imanga;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.json.JSONObject;

// The adapter for the category detail grid
class CatDetailGridAdapter  extends BaseAdapter {
	/**
	 * Host activity, which supplies categoryIndex, imageOptions and the site field setter.
	 */
	final CatDetailAC activity;

	CatDetailGridAdapter(CatDetailAC activity) {
		super();
		this.activity = activity;
	}
	
	@Override  
    public int getCount() {  
		// With no data loaded the grid has no cells, so getView is never asked to dereference
		// getData().
		return RecommendFragment.getData() != null ? RecommendFragment.getData().getMangaCount(activity.categoryIndex) : 0;
    }

    @Override  
    public Object getItem(int position) {  
        // Returns the position itself; callers look the manga up by position.
        return position;  
    }  

    @Override  
    public long getItemId(int position) {  
        return position;  
    }

    @Override  
    public View getView(int position, View convertView, ViewGroup parent) {
        GridViewHolder holder;
        // Child views are looked up once per new cell and kept in the tag, so recycled cells skip
        // findViewById.
        if (convertView == null) {  
            LayoutInflater inflater = (LayoutInflater)parent.getContext()  
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
            // With a null parent, the root's layout parameters from the XML are not applied.
            convertView = inflater.inflate(R.layout.card_home, null);  
            holder = new GridViewHolder();  
            holder.cover = (ImageView) convertView.findViewById(R.id.home_card_cover);
            holder.title = (TextView) convertView.findViewById(R.id.home_card_title);
            holder.subtitle = (TextView) convertView.findViewById(R.id.home_card_subtitle);
            holder.container = (RelativeLayout) convertView.findViewById(R.id.home_card_bottom_container);
            convertView.setTag(holder);  
        } else {  
            holder = (GridViewHolder) convertView.getTag();  
        }  
        JSONObject object = RecommendFragment.getData().getMangaAt(activity.categoryIndex, position);
        // The bottom container is made non-focusable and non-clickable so it does not take the
        // touch from the grid item.
        holder.container.setFocusable(false);
        holder.container.setFocusableInTouchMode(false);
        holder.container.setClickable(false);
        holder.title.setText(RecommendFragment.getData().getName(object));
        // Both branches set the background and the text color, so a recycled cell never keeps the
        // previous item's style.
        if (!RecommendFragment.getData().isOn(object)) {
        	holder.title.setBackgroundColor(com.mattyork.colours.Colour.alizarinColor());
        	holder.title.setTextColor(Color.WHITE);
        } else {
        	holder.title.setBackgroundColor(Color.TRANSPARENT);
        	holder.title.setTextColor(com.mattyork.colours.Colour.indigoColor());
        }
        holder.subtitle.setText(RecommendFragment.getData().getLatest(object));
        
        // This runs for every bound cell, so after a pass the site field holds the site of the
        // last item bound.
        SourceFragment.prepare(activity, false);
        activity.setSiteField(SharedApplication.getSiteField(RecommendFragment.getData().getSite(object)));
        
        // The cover loads into the recycled ImageView with the activity's shared display options.
        ImageLoaderManager.getInstance().displayImage(RecommendFragment.getData().getCover(object), holder.cover, activity.imageOptions, null);
        return convertView;  
    }  
  
}
