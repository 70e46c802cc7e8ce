/*
 * Keeps the name and size text views of one row.
 */
package com.brabevik.imore;

import android.widget.TextView;

class MangaSizeHolder {
    TextView name;
    TextView size;
}
