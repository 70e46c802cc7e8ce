// Stand-in for Crouton 1.8 de.keyboardsurfer.android.widget.crouton.Crouton (name as called by the app: de.b.a.a.a.d):
// a coloured text bar added on top of the activity's content, one at a time in the order shown, each removed
// after its configured duration (-1: stays until a() cancels all).
package de.b.a.a.a;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

public class d implements Runnable {
	private static final ArrayList<d> queue = new ArrayList<d>();
	private final Activity activity;
	private final CharSequence text;
	private final i style;
	private a_2 configuration = new c().a();
	private TextView view;

	private d(Activity activity, CharSequence text, i style) {
		this.activity = activity;
		this.text = text;
		this.style = style;
	}

	/** makeText */
	public static d a(Activity activity, CharSequence text, i style) {
		return new d(activity, text, style);
	}

	/** setConfiguration */
	public d a(a_2 configuration) {
		this.configuration = configuration;
		return this;
	}

	/** show: queued behind the crouton on screen, if any */
	public void b() {
		queue.add(this);
		if (queue.size() == 1) {
			display();
		}
	}

	/** cancelAllCroutons */
	public static void a() {
		for (d crouton : queue) {
			crouton.remove();
		}
		queue.clear();
	}

	private void display() {
		view = new TextView(activity);
		view.setText(text);
		view.setTextColor(0xFFFFFFFF);
		view.setBackgroundColor(style.backgroundColor);
		view.setGravity(Gravity.CENTER);
		int padding = (int) (10 * activity.getResources().getDisplayMetrics().density);
		view.setPadding(padding, padding, padding, padding);
		activity.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		if (configuration.duration != -1) {
			view.postDelayed(this, configuration.duration);
		}
	}

	private void remove() {
		if (view != null) {
			view.removeCallbacks(this);
			if (view.getParent() != null) {
				((ViewGroup) view.getParent()).removeView(view);
			}
		}
	}

	/** Duration over: removes this crouton and shows the next one. */
	@Override
	public void run() {
		remove();
		queue.remove(this);
		if (!queue.isEmpty()) {
			queue.get(0).display();
		}
	}
}
