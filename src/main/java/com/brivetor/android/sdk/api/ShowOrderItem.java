package com.brivetor.android.sdk.api;

/**
 * One bank-account detail row, kept in show_order sequence.
 */
public class ShowOrderItem extends KeyValue {
    private static final long serialVersionUID = -870443302332063002L;
}
