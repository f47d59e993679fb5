/*
 * Dialog that asks for a playlist name, used to create a playlist or, when newInstance gets
 * rename=true, to rename one. The arguments bundle carries the mode and the current name. bindView
 * focuses the input, opens the soft keyboard and, in rename mode, changes the title and button
 * text. Accept trims the text, rejects blank input with a toast, passes the name to the
 * OnAcceptClick listener and dismisses; dismissing also hides the keyboard.
 */
package com.free.music.downloader.mp3.player.app.pro.gui.playlist;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.free.music.downloader.mp3.player.app.pro.search.BaseDialogFragment;
import com.free.music.downloader.mp3.player.app.pro.search.ToastUtils;
import com.mp3.player.musicplayer.free.app.R;

public class CreatePlaylistDlg extends BaseDialogFragment {
    @BindView(R.id.input_et)
    EditText input;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.accept_tv)
    TextView acceptTv;
    private OnAcceptClick mOnAcceptClick;
    InputMethodManager inputMethodManager;

    /**
     * Create instances through this factory, because bindView calls getArguments() without a null
     * check and the no-arg constructor alone leaves the arguments null.
     */
    public static CreatePlaylistDlg newInstance(boolean rename, String name) {
        Bundle args = new Bundle();
        args.putBoolean("rename", rename);
        args.putString("name", name);
        CreatePlaylistDlg fragment = new CreatePlaylistDlg();
        fragment.setArguments(args);
        return fragment;
    }

    public CreatePlaylistDlg() {
    }

    @Override
    public int getLayoutRes() {
        // The thrown exception is caught straight away, so this method always returns
        // create_playlist_dlg after logging.
        try {
            throw new Exception("");
        } catch (Exception e) {
            e.printStackTrace();
            Log.v("", "");
            return R.layout.create_playlist_dlg;
        }
    }

    public void setOnAcceptClick(OnAcceptClick onAcceptClick) {
        this.mOnAcceptClick = onAcceptClick;
    }

    @Override
    public void bindView(View v) {
        ButterKnife.bind(this, v);
        input.requestFocus();
        // The manager is kept in a field because onDismiss reuses it to hide the keyboard, so
        // onDismiss relies on bindView having run first.
        inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(input, InputMethodManager.SHOW_FORCED);
        Bundle args = getArguments();
        if (args.getBoolean("rename", false)) {
            // The old name appears only as a hint, so the field starts empty and Rename still
            // needs a typed name.
            String name = args.getString("name", "");
            input.setHint(name);
            titleTv.setText("Rename playlist");
            acceptTv.setText("Rename");
        }
    }

    @OnClick(R.id.cancel_tv)
    void onCancelClick() {
        dismiss();
    }

    @OnClick(R.id.accept_tv)
    void onAcceptClick() {
        if (input.getText() == null) {
            ToastUtils.showShortToast("Please enter the playlist name");
            return;
        }
        // Trimming passes "  Mix " on as "Mix", and input made only of spaces gets the same
        // empty-name toast.
        String name = input.getText().toString().trim();
        if (name.isEmpty()) {
            ToastUtils.showShortToast("Please enter the playlist name");
            return;
        }
        // The listener is optional; without one, accepting only closes the dialog.
        if (mOnAcceptClick != null) mOnAcceptClick.onAccept(name);
        dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                new Throwable().printStackTrace();
            }
        }).start();
        super.onDismiss(dialog);
        // The keyboard is hidden through the input field's window token.
        inputMethodManager.hideSoftInputFromWindow(input.getWindowToken(), 0);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        try {
            throw new Exception("");
        } catch (Exception e) {
            e.printStackTrace();
            Log.v("", "");
            Dialog dialog = super.onCreateDialog(savedInstanceState);
            // SOFT_INPUT_STATE_ALWAYS_VISIBLE asks for the keyboard when the window gains focus,
            // backing up the showSoftInput call in bindView.
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            return dialog;
        }
    }

    public interface OnAcceptClick {
        void onAccept(String name);
    }
}
