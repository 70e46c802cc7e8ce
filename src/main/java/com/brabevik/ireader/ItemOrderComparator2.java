package com.brabevik.ireader;

import java.util.Comparator;

final class ItemOrderComparator2 implements Comparator {

	@Override
	public int compare(Object lhs, Object rhs) {
		return compareItems((PageItem)lhs, (PageItem)rhs);
	}
	 
	public int compareItems(PageItem itemA,PageItem itemB){
		// Ascending by order. The difference of two orders must fit in an int.
		return (itemA.order - itemB.order);
	}

}
