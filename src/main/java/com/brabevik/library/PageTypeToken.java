package com.brabevik.library;

import com.a.a.d.a_2;

import java.util.ArrayList;

class PageTypeToken extends a_2<ArrayList<HistoryEntry>> {
}
