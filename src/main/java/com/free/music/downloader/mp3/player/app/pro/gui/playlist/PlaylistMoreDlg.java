/*
 * Shows a playlist name in a bottom-anchored, full-width dialog that offers rename and delete
 * actions. newInstance stores the name in the fragment arguments, and bindView binds the views and
 * displays that name. The owner registers a PlaylistMore listener through setPlaylistMore. Each
 * action view calls the matching listener method when one is set, then dismisses the dialog.
 */
package com.free.music.downloader.mp3.player.app.pro.gui.playlist;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.free.music.downloader.mp3.player.app.pro.search.BaseDialogFragment;
import com.mp3.player.musicplayer.free.app.R;

public class PlaylistMoreDlg extends BaseDialogFragment {

    @BindView(R.id.name_tv)
    TextView nameTv;

    /**
     * Held only in this field, not in the arguments, so a dialog the system recreates starts with
     * it null and both actions then just dismiss.
     */
    private PlaylistMore mPlaylistMore;

    /**
     * The name travels in the arguments bundle so it is still there when the system recreates the
     * fragment from its saved state.
     */
    public static PlaylistMoreDlg newInstance(String name) {
        Bundle bundle = new Bundle();
        bundle.putString("name", name);

        PlaylistMoreDlg dlg = new PlaylistMoreDlg();
        dlg.setArguments(bundle);
        return dlg;
    }

    @Override
    public int getLayoutRes() {
        // Prints a stack trace from a background thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                new Throwable().printStackTrace();
            }
        }).start();
        return R.layout.playlist_more_dlg;
    }

    @Override
    public void bindView(View view) {
        // Fixed partition pass over a constant pair; its count only gates an empty log call.
        int[] pair = {1, 2};
        int left = 0;
        int pivot = pair[0];
        int steps = 0;
        int right = 1;
        while (left < right) {
            for (; left < right && pair[right] >= pivot; right--) {
                steps++;
            }
            int scanLeft;
            if (left < right) {
                pair[left] = pair[right];
                scanLeft = 0;
            } else {
                scanLeft = 1;
            }
            while (true) {
                if (scanLeft != 0) {
                    if (left < right && pair[left] < pivot) {
                        steps++;
                        scanLeft = 0;
                        continue;
                    }
                    if (left < right) {
                        pair[right] = pair[left];
                        right--;
                    }
                    break;
                }
                left++;
                scanLeft = 1;
            }
        }
        if (steps == 0) {
            Log.v("", "");
        }
        // bind fills nameTv through the generated binding class, so it must run before nameTv is
        // used below.
        ButterKnife.bind(this, view);

        // Requires creation through newInstance, since getArguments is null when no arguments were
        // set; a bundle without a name entry yields an empty title.
        String name = getArguments().getString("name", "");
        nameTv.setText(name);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        try {
            throw new Exception("");
        } catch (Exception e) {
            e.printStackTrace();
            Log.v("", "");
            Dialog dialog = super.onCreateDialog(savedInstanceState);
            // The window is pinned to the bottom of the screen here, and its width and height are
            // set later in onResume.
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            return dialog;
        }
    }

    public void setPlaylistMore(PlaylistMore playlistMore) {
        int[] pair = {1, 2};
        int left = 0;
        int pivot = pair[0];
        int steps = 0;
        int right = 1;
        while (left < right) {
            for (; left < right && pair[right] >= pivot; right--) {
                steps++;
            }
            int scanLeft;
            if (left < right) {
                pair[left] = pair[right];
                scanLeft = 0;
            } else {
                scanLeft = 1;
            }
            while (true) {
                if (scanLeft != 0) {
                    if (left < right && pair[left] < pivot) {
                        steps++;
                        scanLeft = 0;
                        continue;
                    }
                    if (left < right) {
                        pair[right] = pair[left];
                        right--;
                    }
                    break;
                }
                left++;
                scanLeft = 1;
            }
        }
        if (steps == 0) {
            Log.v("", "");
        }
        // Replaces any earlier listener; passing null leaves both actions doing nothing but
        // dismissing.
        this.mPlaylistMore = playlistMore;
    }

    @OnClick(R.id.rename_tv)
    void onRenameClick() {
        if (this.mPlaylistMore != null) {
            this.mPlaylistMore.onRename();
        }
        // dismissAllowingStateLoss dismisses even after the host has saved its state, where plain
        // dismiss would throw; the cost is that the dismissal may be lost if that saved state is
        // restored.
        dismissAllowingStateLoss();
    }

    @OnClick(R.id.delete_tv)
    void onDeleteClick() {
        if (this.mPlaylistMore != null) {
            this.mPlaylistMore.onDelete();
        }
        dismissAllowingStateLoss();
    }

    @Override
    public void onResume() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                new Throwable().printStackTrace();
            }
        }).start();
        super.onResume();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Sizing happens after super.onResume, when the dialog's window exists; MATCH_PARENT width
        // with WRAP_CONTENT height gives a full-width sheet as tall as its content.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    /**
     * Actions the dialog reports to its owner; each one is followed by dismissal, so the owner
     * must not expect the dialog to stay open.
     */
    public interface PlaylistMore {

        void onRename();

        void onDelete();
    }
}
