package com.brabevik.imore;

import android.content.Intent;
import android.view.View;

class StorageWebsiteClickListener implements View.OnClickListener{
    final StorageSizeAdapter adapter;
    final int position;
    StorageWebsiteClickListener(StorageSizeAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.storageManager, SourceStorageManagerAC.class);
        // Converts the adapter row back to the sizeItems index, so row 1 is index 0. The
        // receiving activity must read this exact key spelling.
        intent.putExtra("kSelectedItemPostion", position - 1);
        adapter.storageManager.startActivity(intent);
        adapter.storageManager.overridePendingTransition(R.anim.activity_push_from_left, R.anim.activity_push_to_left);
    }
}
