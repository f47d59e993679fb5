/*
 * Binds the RecyclerView with id rv into an AddPlaylistDlg and nulls it on unbind. Binding throws
 * early if the layout has no such RecyclerView, and a second unbind throws IllegalStateException.
 */
package com.free.music.downloader.mp3.player.app.pro.gui.playlist;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mp3.player.musicplayer.free.app.R;

public class AddPlaylistDlg_ViewBinding implements Unbinder {
  private AddPlaylistDlg target;

  public AddPlaylistDlg_ViewBinding(AddPlaylistDlg target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AddPlaylistDlg target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
