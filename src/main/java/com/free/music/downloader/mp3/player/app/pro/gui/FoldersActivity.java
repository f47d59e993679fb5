/*
 * Lists the device folders that hold music, built from MediaStore. onLoadData queries external
 * files marked as music with audio media type, groups their folder paths by parent id in the order
 * first seen, and turns each group into a Folder with name, song count, path and id. getAdapter
 * creates the FolderAdapter that onDataLoaded later fills, so onDataLoaded relies on getAdapter
 * having run first. Tapping a row opens SongsListActivity for that folder.
 */
package com.free.music.downloader.mp3.player.app.pro.gui;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.free.music.downloader.mp3.player.app.pro.entity.Folder;
import com.mp3.player.musicplayer.free.app.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 文件夹Tab页
 */
public class FoldersActivity extends BaseTabActivity<Folder> {

    /**
     * Opens this screen from any caller that has a Context.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, FoldersActivity.class);
        context.startActivity(intent);
    }

    /**
     * Assigned only in getAdapter; onDataLoaded dereferences it.
     */
    private FolderAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.tab_folders);
    }

    @Override
    protected List<Folder> onLoadData() {
        List<Folder> folders = new ArrayList<>();
        // Keyed by parent id; LinkedHashMap keeps folders in the order their first file appears in
        // the cursor.
        Map<Integer, List<String>> map = new LinkedHashMap<>();
        Uri uri = MediaStore.Files.getContentUri("external");
        // Keeps rows whose IS_MUSIC flag is non-zero and whose media type is audio; the null
        // projection returns every column.
        String selection = MediaStore.Audio.Media.IS_MUSIC + " != 0 AND media_type = " + MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO;
        Cursor c = getContentResolver().query(uri, null, selection, null, null);
        if (c != null) {
            while (c.moveToNext()) {
                // DATA holds the full file path; rows without one are skipped.
                String data = c.getString(c.getColumnIndex(MediaStore.Files.FileColumns.DATA));
                if (data == null) {
                    continue;
                }
                int id = c.getInt(c.getColumnIndex(MediaStore.Files.FileColumns.PARENT));
                int index = data.lastIndexOf("/");
                // Skips paths with no slash (index -1) or a slash only at the start (index 0); for
                // "/storage/Music/a.mp3" the index is 14 and the folder path becomes
                // "/storage/Music".
                if (index <= 0) {
                    continue;
                }
                data = data.substring(0, index);
                // Each file adds its folder path to its parent's list, so the list length equals
                // the number of songs found in that folder.
                if (map.containsKey(id)) {
                    List<String> list = map.get(id);
                    if (list == null) {
                        list = new ArrayList<>();
                        map.put(id, list);
                    }
                    list.add(data);
                } else {
                    List<String> list = new ArrayList<>();
                    list.add(data);
                    map.put(id, list);
                }
            }
            // Closed only after every row is read; when the query returns null, nothing is
            // grouped.
            c.close();

            for (Map.Entry<Integer, List<String>> entry : map.entrySet()) {
                int id = entry.getKey();
                List<String> list = entry.getValue();
                if (list == null) {
                    continue;
                }
                // Path and name come from the first file seen for this parent id; "/storage/Music"
                // has its last slash at 8, so the name is "Music".
                String path = list.get(0);
                int index = path.lastIndexOf("/");
                String name = path.substring(index + 1);
                folders.add(new Folder(name, list.size(), path, id));
            }
        }
        // Empty when the query returns null or no rows match.
        return folders;
    }

    @Override
    protected void onDataLoaded(List<Folder> datas) {
        // Replaces the adapter's list and redraws all rows.
        mAdapter.setFolders(datas);
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        Log.v("", "");
        return new LinearLayoutManager(this);
    }

    @Override
    protected RecyclerView.Adapter getAdapter() {
        // Each call builds a new adapter and stores it in mAdapter for onDataLoaded.
        mAdapter = new FolderAdapter();
        return mAdapter;
    }

    private void onFolderClick(Folder folder) {
        try {
            if (true) {
                throw new Exception("");
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.v("", "");
        }
        SongsListActivity.start(this, folder);
    }

    private class FolderAdapter extends RecyclerView.Adapter<FolderAdapter.FolderHolder> {

        private List<Folder> mFolders;

        public void setFolders(List<Folder> folders) {
            Log.v("", "");
            mFolders = folders;
            notifyDataSetChanged();
        }

        @Override
        public FolderHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = getLayoutInflater().inflate(R.layout.item_folder_layout, parent, false);
            return new FolderHolder(view);
        }

        @Override
        public void onBindViewHolder(FolderHolder holder, int position) {
            Folder folder = mFolders.get(position);
            holder.nameTv.setText(folder.name);
            // One song still reads "1 Songs", since the label does not change with the count.
            holder.countTv.setText(String.format("%d Songs", folder.count));
        }

        @Override
        public int getItemCount() {
            // Shows zero rows until setFolders supplies a list.
            return mFolders != null ? mFolders.size() : 0;
        }

        /**
         * The holder listens for taps on the whole row view.
         */
        class FolderHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            TextView nameTv;
            TextView countTv;

            FolderHolder(View itemView) {
                super(itemView);
                nameTv = itemView.findViewById(R.id.name_tv);
                countTv = itemView.findViewById(R.id.count_tv);
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                try {
                    if (true) {
                        throw new Exception("");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.v("", "");
                }

                // getAdapterPosition returns -1 when the row has no known position, for example
                // during a data change, and the guard stops mFolders.get(-1) from being called.
                int pos = getAdapterPosition();
                if (pos < 0) {
                    return;
                }
                onFolderClick(mFolders.get(pos));
            }
        }
    }
}
