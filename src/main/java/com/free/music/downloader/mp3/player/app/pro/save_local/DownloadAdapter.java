/*
 * Shows the download tasks from FileDownloadHelper.getReverseAllTasks as RecyclerView rows, each
 * with a title, artist, cover, duration and a status or progress bar. getItemCount and
 * onBindViewHolder ask the helper for the list on every call instead of keeping a copy, so the
 * rows follow whatever the helper returns at that moment. Tapping a row turns every task into a
 * MusicInfo play list, stores the chosen song and position through SPUtil, starts it on
 * PlayingService.MPS and opens MusicPlayingActivity. The delete icon asks for confirmation, then
 * removes the task, refreshes the rows and saves the remaining tasks through
 * Constants.setDownloadCache.
 */
package com.free.music.downloader.mp3.player.app.pro.save_local;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.bingoogolapple.progressbar.BGAProgressBar;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.free.music.downloader.mp3.player.app.pro.FreeApp;
import com.free.music.downloader.mp3.player.app.pro.entity.MusicInfo;
import com.free.music.downloader.mp3.player.app.pro.gui.MusicPlayingActivity;
import com.free.music.downloader.mp3.player.app.pro.playing.PlayingService;
import com.free.music.downloader.mp3.player.app.pro.search.PicassoHelper;
import com.free.music.downloader.mp3.player.app.pro.search.SongBean;
import com.free.music.downloader.mp3.player.app.pro.util.SPUtil;
import com.mp3.player.musicplayer.free.app.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DownloadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * This Activity starts MusicPlayingActivity when a row is tapped.
     */
    private Activity mContext;

    public DownloadAdapter(Activity context) {
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                new Throwable().printStackTrace();
            }
        }).start();
        // attachToRoot is false because RecyclerView attaches each row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_save, parent, false);


        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            throw new Exception("");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Everything below runs inside a catch-all, so a failure while binding leaves the row
        // showing whatever its last successful bind set.
        try {


            List<SongBean> songList = FileDownloadHelper.getInstance().getReverseAllTasks();
            // The position indexes the same reversed list whose size getItemCount reports.
            SongBean songBean = songList.get(position);
            if (songBean == null) {
                return;
            }
            MyViewHolder itemViewHolder = (MyViewHolder) holder;

            itemViewHolder.itemName.setText(songBean.getTitle());
            itemViewHolder.itemArtist.setText(songBean.getArtistName());
            if (!TextUtils.isEmpty(songBean.getImage())) {
                // The cover is requested at 60 dp square, converted by dp2px; at density 2.0 that
                // is 120 x 120 px.
                PicassoHelper.load(itemViewHolder.itemIcon, songBean.getImage(), dp2px(60), dp2px(60));
            }

            if (!TextUtils.isEmpty(songBean.getDurationstr())) {
                itemViewHolder.durationTv.setText(songBean.getDurationstr());
                itemViewHolder.durationTv.setVisibility(View.VISIBLE);
            } else {
                itemViewHolder.durationTv.setVisibility(View.GONE);
            }

            // The bound position is stored on the row so the click handler reads it when the row
            // is tapped, not when the listener is created.
            itemViewHolder.itemView.setTag(position);
            itemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = (int) v.getTag();


                    List<SongBean> tasks = new ArrayList<>();
                    // The list is copied at tap time, so the loop works on a fixed snapshot.
                    tasks.addAll(FileDownloadHelper.getInstance().getReverseAllTasks());

                    // Sets the isLikeList flag in MUSIC_SP to false before the new play list is
                    // stored.
                    SPUtil.saveSP(FreeApp.getInstance(), "MUSIC_SP", "isLikeList", false);

                    ArrayList<MusicInfo> musicInfos = new ArrayList<>();
                    // A task that throws is skipped, so the tapped row's place in the built list
                    // is kept in playPos; it stays -1 when the tapped task is skipped.
                    int playPos = -1;
                    for (int i = 0; i < tasks.size(); i++) {
                        try {

                            MusicInfo info = new MusicInfo();
                            info.setId(tasks.get(i).id);
                            info.setTitle(tasks.get(i).title);


                            info.setArtist(tasks.get(i).artistName);
                            // A finished task (status 2) with a location, or a local task, plays
                            // from location/fileName when that file exists. Otherwise the download
                            // URL is used, so a finished task whose file is gone still gets the
                            // remote URL.
                            if ((tasks.get(i).downloadStats == 2 && !TextUtils.isEmpty(tasks.get(i).location))
                                    || tasks.get(i).isLocal
                            ) {
                                File musicFile = new File(tasks.get(i).location, tasks.get(i).fileName);
                                if (musicFile.exists()) {
                                    info.setUrl(musicFile.getAbsolutePath());
                                } else {
                                    info.setUrl(tasks.get(i).getDownloadUrl());
                                }
                            } else {
                                info.setUrl(tasks.get(i).getDownloadUrl());
                            }

                            info.imageUrl = tasks.get(i).image;

                            if (i == pos) {
                                // playPos takes the current list size before the add, so it is the
                                // tapped row's index in musicInfos. For example, if the tap is on
                                // row 3 and task 1 threw, playPos becomes 2.
                                playPos = musicInfos.size();
                            }
                            musicInfos.add(info);

                        } catch (Throwable throwable) {
                            throwable.printStackTrace();
                        }
                    }


                    // The service's static list is replaced even when the checks below return
                    // early.
                    PlayingService.musicList = musicInfos;

                    try {
                        // With no entries, or no entry for the tapped row, nothing is saved or
                        // played and no screen opens.
                        if (musicInfos.size() == 0 || playPos < 0) {
                            return;
                        }
                        // The chosen song, its index and the list length are stored in MUSIC_SP,
                        // presumably so the player screen can read them back.
                        SPUtil.savePlaySong(FreeApp.getInstance(), musicInfos.get(playPos));
                        SPUtil.saveSP(FreeApp.getInstance(), "MUSIC_SP", "playListId", playPos);
                        SPUtil.saveSP(FreeApp.getInstance(), "MUSIC_SP", "playListNumber", musicInfos.size());
                        // With no service instance, no playback starts here, but the player screen
                        // still opens.
                        if (PlayingService.MPS != null) {
                            PlayingService.MPS.playMusic(musicInfos.get(playPos));
                        }
                        Intent intent = new Intent(FreeApp.getInstance(), MusicPlayingActivity.class);
                        mContext.startActivity(intent);
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }
            });

            //根据状态更新UI
            if (songBean.downloadStats == 2) {
                itemViewHolder.itemResult.setText("Success");
                itemViewHolder.itemResult.setVisibility(View.VISIBLE);
                itemViewHolder.itemProgressBar.setVisibility(View.GONE);
            } else if (songBean.downloadStats == 3) {
                itemViewHolder.itemResult.setText("Error");
                itemViewHolder.itemResult.setVisibility(View.VISIBLE);
                itemViewHolder.itemProgressBar.setVisibility(View.GONE);
            } else {
                itemViewHolder.itemResult.setVisibility(View.GONE);
                itemViewHolder.itemProgressBar.setVisibility(View.VISIBLE);
                itemViewHolder.itemProgressBar.setProgress(songBean.progress);
            }

            // The default tag holds the SongBean to delete, and the tag keyed by R.string.app_name
            // holds the row view.
            itemViewHolder.itemDelete.setTag(songBean);
            itemViewHolder.itemDelete.setTag(R.string.app_name, itemViewHolder.itemView);
            itemViewHolder.itemDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final SongBean track = (SongBean) v.getTag();
                    final View holded = (View) v.getTag(R.string.app_name);
                    try {
                        MaterialDialog.Builder builder = new MaterialDialog.Builder(v.getContext())
                                .backgroundColor(FreeApp.getInstance().getResources().getColor(R.color.colorPrimary))
                                .widgetColor(FreeApp.getInstance().getResources().getColor(R.color.colorPrimary))
                                .titleColor(FreeApp.getInstance().getResources().getColor(R.color.yellow))
                                .title(R.string.delete_dialog_title)
                                .dividerColorRes(R.color.colorPrimary)
                                .positiveColorRes(R.color.blue)
                                .negativeColorRes(R.color.gray)
                                .content(String.format(FreeApp.getInstance().getString(R.string.delete_dialog_content), track.title))
                                .contentGravity(GravityEnum.START)
                                .positiveText(R.string.delete_dialog_ok)
                                .negativeText(R.string.delete_dialog_cancle)
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull final MaterialDialog dialog, @NonNull DialogAction which) {


                                        // Removal runs 100 ms later on the thread that created
                                        // this Handler. It then refreshes the list and saves all
                                        // tasks in getAllTasks order.
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                FileDownloadHelper.getInstance().removeTask(track);
                                                DownloadAdapter.this.notifyDataSetChanged();

                                                //保存下载数据缓存
                                                Constants.setDownloadCache(FileDownloadHelper.getInstance().getAllTasks());

                                            }
                                        }, 100);
                                    }
                                })
                                .onNegative(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {


                                        new Thread(new Runnable() {
                                            @Override
                                            public void run() {
                                                new Throwable().printStackTrace();
                                            }
                                        }).start();
                                        // Cancel only closes the dialog and changes no data.
                                        if (dialog != null) {
                                            dialog.dismiss();
                                        }
                                    }
                                });

                        builder.show();
                    } catch (Throwable e) {

                    }

                }
            });


        } catch (Throwable e) {

        }
    }


    @Override
    public int getItemCount() {
        // A null list from the helper counts as zero rows.
        return FileDownloadHelper.getInstance().getReverseAllTasks() != null ? FileDownloadHelper.getInstance().getReverseAllTasks().size() : 0;
    }


    /* dp 转 px： （dpValue * scale + 0.5f）*/
    public static int dp2px(float dpValue) {
        final float scale = FreeApp.getInstance().getResources().getDisplayMetrics().density;

        // Adding 0.5 before the int cast rounds to the nearest pixel. At density 1.5, 60 dp gives
        // 90.5 and becomes 90. At density 2.625 it gives 158.0 and becomes 158.
        return (int) (dpValue * scale + 0.5f);
    }


    /**
     * Holds one row's views from item_save so onBindViewHolder can fill them without looking them
     * up again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView itemIcon;            //item图标
        TextView itemName;             //item标题
        TextView itemArtist;           //item歌手
        TextView itemResult;           //下载结果
        TextView durationTv;           //时长
        ImageView itemDelete;      // 删除按钮
        BGAProgressBar itemProgressBar;  //进度条

        public MyViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);

            // Every field is assigned here by findViewById against the ids in item_save.
            itemIcon = itemView.findViewById(R.id.item_icon);
            itemName = itemView.findViewById(R.id.title_tv);
            itemArtist = itemView.findViewById(R.id.artist_tv);
            itemDelete = itemView.findViewById(R.id.item_del);
            itemResult = itemView.findViewById(R.id.result_tv);
            itemProgressBar = itemView.findViewById(R.id.pb);
            durationTv = itemView.findViewById(R.id.duration_tv);


        }
    }

}
