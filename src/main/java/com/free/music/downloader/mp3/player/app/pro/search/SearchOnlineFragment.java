/*
 * Drives an online search screen: a search box with live suggestions, fixed tag chips that start a
 * search, a row of four genre charts, a trending list whose region is picked with a spinner, and a
 * slot for a native ad. Suggestions come from a remote endpoint through an AsyncTask on one shared
 * background thread, and the result is swapped into the search view on the main thread. Submitted
 * queries, tag taps and chart taps each open another activity. A trend tap turns the whole trend
 * list into the player's queue and opens the player. onCreateView registers with EventBus and
 * builds the views once, initViews before initHomeYt; onDestroyView unregisters.
 */
package com.free.music.downloader.mp3.player.app.pro.search;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.adsdk.facebook.FbNativeBanner;
import com.adsdk.nativead.BaseNative;
import com.arlib.floatingsearchview.FloatingSearchView;
import com.arlib.floatingsearchview.suggestions.SearchSuggestionsAdapter;
import com.arlib.floatingsearchview.suggestions.model.SearchSuggestion;
import com.free.music.downloader.mp3.player.app.pro.data.TrendAdapter;
import com.free.music.downloader.mp3.player.app.pro.data.TrendSpinnerAdapter;
import com.free.music.downloader.mp3.player.app.pro.en_b.FbEvent;
import com.free.music.downloader.mp3.player.app.pro.en_b.Good;
import com.free.music.downloader.mp3.player.app.pro.en_b.MusicSuggestion;
import com.free.music.downloader.mp3.player.app.pro.entity.LocaleLanguage;
import com.free.music.downloader.mp3.player.app.pro.entity.MusicInfo;
import com.free.music.downloader.mp3.player.app.pro.guanggao.AdManager;
import com.free.music.downloader.mp3.player.app.pro.guanggao.EventNativeSuccess;
import com.free.music.downloader.mp3.player.app.pro.gui.CategoryActivity;
import com.free.music.downloader.mp3.player.app.pro.gui.MusicPlayingActivity;
import com.free.music.downloader.mp3.player.app.pro.playing.PlayingService;
import com.free.music.downloader.mp3.player.app.pro.tag.TagContainerLayout;
import com.free.music.downloader.mp3.player.app.pro.tag.TagView;
import com.free.music.downloader.mp3.player.app.pro.util.AppUtils;
import com.free.music.downloader.mp3.player.app.pro.util.HorizontalDivider;
import com.free.music.downloader.mp3.player.app.pro.util.SPUtil;
import com.free.music.downloader.mp3.player.app.pro.util.TrendSearch;
import com.github.ybq.android.spinkit.SpinKitView;
import com.mp3.player.musicplayer.free.app.R;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;

/**
 * Acts as the callback for mTrendSearch, whose results arrive in onTrendResult, and as the
 * item-click listener for each TrendAdapter it creates.
 */
public class SearchOnlineFragment extends Fragment implements TrendSearch.TrendCallback, TrendAdapter.OnTrendItemClick {

    /**
     * Shared by the search listeners and the suggestion task, which shows and hides its progress
     * indicator.
     */
    private FloatingSearchView search_edit;

    /**
     * The context is kept in mContext for preferences, adapters and starting activities; it is set
     * here, before onCreateView runs.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    /**
     * Set when a search is submitted and consumed by the next text-change callback, which then
     * resets it and returns without fetching suggestions.
     */
    private boolean isSearched = false;

    /**
     * Static, so every instance shares one worker thread and suggestion requests run one at a
     * time, in the order they were started.
     */
    private static final ExecutorService sExecutorService = Executors.newSingleThreadExecutor();

    private View mTrendEmptyIv;
    private TagContainerLayout tagContainerLayout;
    /**
     * Holds the fixed tag titles; onTagCrossClick reads them back by position.
     */
    private List<String> mTags = new ArrayList<>();

    /**
     * Clearing first means a second call replaces the tags instead of appending duplicates;
     * tagContainerLayout must already be found.
     */
    private void addTags() {
        mTags.clear();
        mTags.add("Head Above Water");
        mTags.add("Bad Guy");
        mTags.add("Truth Hurts");
        mTags.add("London Boy");
        mTags.add("Old Town Road");
        mTags.add("Give Me Love");
        mTags.add("Girls Like you");
        mTags.add("I Don't Care");
        mTags.add("Goodbyes");
        mTags.add("Someone You Loved");
        mTags.add("The Git up");
        mTags.add("Lover");
        mTags.add("Boyfriend");
        mTags.add("Sucker");
        mTags.add("See You Again");
        mTags.add("Afterglow");
        tagContainerLayout.setTags(mTags);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-renders the ad each time the fragment resumes, so a newly loaded ad replaces the old
        // one.
        shownative();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // This may be called before the views exist; shownative then does nothing because
        // adFrameLayout is still null.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            shownative();
        }
    }

    /**
     * Renders the shared native ad from AdManager only when it has finished loading. An
     * FbNativeBanner gets the big or small banner layout depending on the fbbig config flag; any
     * other ad gets the generic layout. Both are passed the clickarea setting. Any Throwable is
     * caught, so an ad failure cannot break the screen.
     */
    private void shownative() {

        try {
            if (null != adFrameLayout) {
                BaseNative nativeAd = AdManager.getInstance().mNativeAd;
                if (nativeAd != null && nativeAd.isAdLoaded()) {
                    View view = null;
                    if (nativeAd instanceof FbNativeBanner) {
                        view = nativeAd.render(getLayoutInflater().inflate(Good.getInstance().sConfigBean.fbbig ? R.layout.native_banner_ad_big : R.layout.native_banner_ad_small, adFrameLayout, false), Good.getInstance().sConfigBean.clickarea);
                    } else {
                        view = nativeAd.render(getLayoutInflater().inflate(R.layout.native_ad_item_layout, adFrameLayout, false), Good.getInstance().sConfigBean.clickarea);
                    }
                    // Old ad views are removed first, so repeated calls leave exactly one ad in
                    // the container.
                    adFrameLayout.removeAllViews();
                    adFrameLayout.setVisibility(View.VISIBLE);
                    adFrameLayout.addView(view);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Sticky, so an ad-loaded event posted before this fragment registered is still delivered on
     * registration; MAIN keeps view changes on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(EventNativeSuccess event) {
        shownative();
    }

    /**
     * Null until initViews runs, which is why shownative checks it.
     */
    private LinearLayout adFrameLayout;

    private Context mContext;
    private View mRootView;
    private Spinner mSpinner;
    private RecyclerView mChartRv;
    private RecyclerView mTrendRv;
    private View mTrendEmptyTv;
    private View homeYt;
    private SpinKitView mTrendLoading;

    /**
     * The last non-empty trend result; onTrendItemClick plays from it, and an empty result leaves
     * it unchanged.
     */
    private List<SongBean> mTrends;
    /**
     * loadTrending treats -1 as "no region chosen yet" and derives one from the device locale.
     */
    private int trendingPos = -1;
    /**
     * Built during construction with this fragment as its callback.
     */
    private TrendSearch mTrendSearch = new TrendSearch(this);

    private int COUNTS = 5;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Registration happens on every call, ahead of the cached-view check, and is paired with the
     * unregister in onDestroyView. A recreated view reuses mRootView, so views and listeners are
     * built only once.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        if (mRootView != null) {
            return mRootView;
        }
        // initViews must come first: initHomeYt uses the views it looks up.
        initViews(inflater, container);
        initHomeYt();
        return mRootView;
    }

    private void initViews(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        mRootView = inflater.inflate(R.layout.fragment_online, container, false);

        search_edit = mRootView.findViewById(R.id.floating_search_view);
        adFrameLayout = mRootView.findViewById(R.id.native_ad_container);
        tagContainerLayout = mRootView.findViewById(R.id.tagView);

        this.search_edit.setOnSearchListener(new FloatingSearchView.OnSearchListener() {
            @Override
            public void onSuggestionClicked(SearchSuggestion searchSuggestion) {
                // Runs the search with the suggestion text first, then closes the suggestion list
                // and copies that text into the box.
                onSearchAction(searchSuggestion.getBody());
                search_edit.clearSearchFocus();
                search_edit.setSearchText(searchSuggestion.getBody());
            }

            @Override
            public void onSearchAction(String str) {
                // Set before anything else, so the text-change callback fired by later edits does
                // not start a new suggestion fetch.
                isSearched = true;
                search_edit.clearSuggestions();
                // A pending suggestion fetch is dropped once a search is submitted; for an empty
                // query search shows its toast.
                if (mSuggestionTask != null) {
                    mSuggestionTask.cancel(true);
                }
                search_edit.hideProgress();
                search(str);
            }
        });


        this.search_edit.setOnBindSuggestionCallback(new SearchSuggestionsAdapter.OnBindSuggestionCallback() {
            @Override
            public void onBindSuggestion(View suggestionView,
                                         ImageView leftIcon,
                                         TextView textView,
                                         SearchSuggestion item,
                                         int itemPosition) {
                // Each suggestion row shows its text next to the fixed search icon.
                textView.setText(item.getBody());
                leftIcon.setImageResource(R.drawable.icon_home_search);
            }
        });


        this.search_edit.setOnQueryChangeListener(new FloatingSearchView.OnQueryChangeListener() {
            @Override
            public void onSearchTextChanged(String oldQuery, String newQuery) {

                // Skips exactly one text change after a submission.
                if (isSearched) {
                    isSearched = false;
                    return;
                }

                // Clearing non-empty text empties the list instead of fetching suggestions for "".
                // For example, "ab" to "" clears, while "" to "a" or "a" to "ab" fetches.
                if (!oldQuery.equals("") && newQuery.equals("")) {
                    search_edit.clearSuggestions();
                } else {
                    searchSuggestions(newQuery);
                }
            }
        });


        // A tap and a long press behave the same: the text is put in the box and searched.
        tagContainerLayout.setOnTagClickListener(new TagView.OnTagClickListener() {
            @Override
            public void onTagClick(int position, String text) {
                search_edit.setSearchText(text);
                search(text);
            }

            @Override
            public void onTagLongClick(int position, String text) {
                search_edit.setSearchText(text);
                search(text);
            }

            @Override
            public void onTagCrossClick(int position) {
                // Looks up the tag text by position in mTags; the only guard is that the list is
                // not empty.
                if (mTags.size() > 0) {
                    search_edit.setSearchText(mTags.get(position));
                    search(mTags.get(position));
                }
            }
        });
        // Tags are added after the click listener is attached.
        addTags();

        // These views are needed later by initHomeYt, initChart and initTrend.
        mChartRv = mRootView.findViewById(R.id.chart_rv);
        homeYt = mRootView.findViewById(R.id.home_yt);
        mTrendRv = mRootView.findViewById(R.id.trend_rv);
        mTrendEmptyIv = mRootView.findViewById(R.id.empty_iv);
        mTrendEmptyTv = mRootView.findViewById(R.id.empty_tv);
        mTrendLoading = mRootView.findViewById(R.id.loading);
        mSpinner = mRootView.findViewById(R.id.trend_spinner);
    }

    /**
     * The most recent suggestion task; a newer query or a submitted search cancels it.
     */
    private AsyncTask mSuggestionTask;

    /**
     * Cancels the previous request and queues a new one on the shared executor, with the query
     * passed as params[0].
     */
    private void searchSuggestions(final String query) {

        if (mSuggestionTask != null) {
            mSuggestionTask.cancel(true);
        }

        mSuggestionTask = new AsyncTask<String, Void, List<MusicSuggestion>>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // Progress is shown on the main thread before the background request starts.
                if (search_edit != null)
                    search_edit.showProgress();
            }

            @Override
            protected List<MusicSuggestion> doInBackground(String... params) {

                HttpURLConnection connection = null;
                try {
                    // The query is URL-encoded as UTF-8; for example, "bad guy" becomes "bad+guy".
                    URL url = new URL("http://suggestqueries.google.com/complete/search?client=firefox&hl=fr&q="
                            + URLEncoder.encode(params[0], "UTF-8"));
                    connection = (HttpURLConnection) url.openConnection();
                    connection.setRequestMethod("GET");
                    connection.connect();

                    int code = connection.getResponseCode();

                    // Any status other than 200 falls through to return null.
                    if (code == HttpURLConnection.HTTP_OK) {
                        InputStream inputStream = connection.getInputStream();
                        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                        byte[] buffer = new byte[1024];
                        int len;
                        // Copies the body in 1 KB chunks until read returns -1 at end of stream.
                        while ((len = inputStream.read(buffer)) != -1) {
                            outputStream.write(buffer, 0, len);
                        }
                        outputStream.close();
                        inputStream.close();

                        byte[] data = outputStream.toByteArray();
                        // Decodes the bytes with the platform default charset.
                        String resultJson = new String(data);

                        if (!TextUtils.isEmpty(resultJson)) {
                            // Malformed JSON throws here; the catch below turns that into a null
                            // result.
                            JSONArray jsonArray = new JSONArray(resultJson);

                            // The first nested array in the response holds the suggestion strings
                            for (int i = 0; i < jsonArray.length(); i++) {
                                // optJSONArray gives null for elements that are not arrays, so
                                // they are skipped. The method returns at the first array found,
                                // and any later arrays are ignored.
                                JSONArray suggestionArray = jsonArray.optJSONArray(i);

                                if (suggestionArray != null) {

                                    ArrayList<MusicSuggestion> suggestions = new ArrayList<>();

                                    for (int j = 0; j < suggestionArray.length(); j++) {
                                        String suggest = suggestionArray.getString(j);
                                        MusicSuggestion searchSuggestion = new MusicSuggestion(suggest);
                                        suggestions.add(searchSuggestion);
                                    }

                                    return suggestions;

                                }
                            }
                        }
                    }
                } catch (Throwable e) {
                    // Network, encoding and parse failures are all logged and end in a null
                    // result.
                    e.printStackTrace();
                } finally {
                    // Releases the connection and its stream on every way out.
                    if (connection != null) {
                        connection.disconnect();
                    }
                }

                // Null means "no new suggestions"; onPostExecute then leaves the current list as
                // it is.
                return null;
            }

            @Override
            protected void onCancelled() {
                super.onCancelled();
                search_edit.hideProgress();
            }

            @Override
            protected void onPostExecute(List<MusicSuggestion> searchSuggestions) {
                super.onPostExecute(searchSuggestions);
                // Suggestions are swapped in only when present and while the fragment is not being
                // removed or detached; progress is hidden in every case.
                if (searchSuggestions != null && !isRemoving() && !isDetached()) {
                    search_edit.swapSuggestions(searchSuggestions);
                }
                search_edit.hideProgress();
            }
        }.executeOnExecutor(sExecutorService, query);
    }


    private void initHomeYt() {
        // The home_yt view is hidden when the isYT config flag is false; charts and trends are set
        // up either way.
        if (!Good.getInstance().sConfigBean.isYT) {
            homeYt.setVisibility(View.GONE);
        }
        initChart();
        initTrend();
    }

    private void initTrend() {
        // Trends scroll horizontally, with an 8-unit divider between items.
        mTrendRv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mTrendRv.addItemDecoration(new HorizontalDivider(8));
        final TrendSpinnerAdapter spinnerAdapter = new TrendSpinnerAdapter(mContext);
        mSpinner.setAdapter(spinnerAdapter);
        mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A selection is stored in the "trend_sp" preferences, the loading state is shown,
                // and a trending request is made for the region the adapter maps to that position.
                // The result comes back in onTrendResult.
                spinnerAdapter.setIndex(position);
                SPUtil.saveSP(mContext, "trend_sp", "trend_pos", position);
                trendLoading();
                mTrendSearch.trending(spinnerAdapter.getTrend(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Runs after the listener is attached. The fetch itself is left to onItemSelected, which
        // the spinner calls when a selection is applied.
        callbackLoadTrending();
    }

    private void callbackLoadTrending() {
        // Reads the saved spinner position from preferences.
        trendingPos = SPUtil.getIntSP(mContext, "trend_sp", "trend_pos");
        loadTrending();
    }

    /**
     * Clears the old list and empty-state views and shows the spinner while a request is in
     * flight.
     */
    private void trendLoading() {
        mTrendRv.setAdapter(null);
        mTrendEmptyIv.setVisibility(View.GONE);
        mTrendEmptyTv.setVisibility(View.GONE);
        mTrendLoading.setVisibility(View.VISIBLE);
    }

    /**
     * With no saved position, the default locale string (such as "en_US") is compared, ignoring
     * case, with each LocaleLanguage.locate, and the first match wins. If the device is "fr_FR"
     * and the entry at index 3 matches, position 3 is saved and selected. With no match, position
     * 0 is used.
     */
    private void loadTrending() {
        if (trendingPos == -1) {
            String locale = Locale.getDefault().toString();
            List<LocaleLanguage> localeLanguages = LocaleLanguage.getListLocate(mContext);
            for (int i = 0; i < localeLanguages.size(); i++) {
                LocaleLanguage localeLanguage = localeLanguages.get(i);
                if (localeLanguage.locate.equalsIgnoreCase(locale)) {
                    trendingPos = i;
                    break;
                }
            }

            if (trendingPos == -1) trendingPos = 0;
            SPUtil.saveSP(mContext, "trend_sp", "trend_pos", trendingPos);

            trendLoading();
            mSpinner.setSelection(trendingPos);
        } else {
            // With a position already known, the saved value is re-read and applied to the
            // spinner.
            trendingPos = SPUtil.getIntSP(mContext, "trend_sp", "trend_pos");
            mSpinner.setSelection(trendingPos);
        }
    }

    private void initChart() {
        // The fixed-size flag is set because the chart list never changes after the adapter is
        // attached.
        mChartRv.setHasFixedSize(true);
        mChartRv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mChartRv.addItemDecoration(new HorizontalDivider(10));
        // Four fixed genre entries, each with a title, a name and a drawable for its image.
        List<ChartBean> list = new ArrayList<>(4);
        list.add(ChartBean.create("Edm", "Edm music", R.drawable.icon_edm_img));
        list.add(ChartBean.create("Acoustic", "Acoustic music", R.drawable.icon_acoustic_img));
        list.add(ChartBean.create("Indie", "Indie music", R.drawable.icon_indie_img));
        list.add(ChartBean.create("Ballad", "Ballad music", R.drawable.icon_ballad_img));
        ChartAdapter chartAdapter = new ChartAdapter(list);
        mChartRv.setAdapter(chartAdapter);
    }

    private void trendEmpty() {
        // The adapter is removed so no stale trends stay visible beside the empty-state views.
        mTrendRv.setAdapter(null);
        mTrendEmptyIv.setVisibility(View.VISIBLE);
        mTrendEmptyTv.setVisibility(View.VISIBLE);
        mTrendLoading.setVisibility(View.GONE);
    }

    private void trendLoaded() {
        // Only the state views are hidden here; the caller attaches the new adapter.
        mTrendEmptyIv.setVisibility(View.GONE);
        mTrendEmptyTv.setVisibility(View.GONE);
        mTrendLoading.setVisibility(View.GONE);
    }

    @Override
    public void onTrendResult(List<SongBean> trends) {
        // A null or empty result shows the empty state; otherwise the list is kept for playback
        // and a fresh adapter is shown, scrolled to its start.
        if (trends != null && !trends.isEmpty()) {
            mTrends = trends;
            trendLoaded();
            TrendAdapter trendAdapter = new TrendAdapter(mContext, trends);
            trendAdapter.setOnTrendItemClick(this);
            mTrendRv.setAdapter(trendAdapter);
            mTrendRv.scrollToPosition(0);
        } else {
            trendEmpty();
        }
    }

    @Override
    public void onTrendItemClick(int pos) {
        // Taps are ignored while the fragment is leaving, when no trends are loaded, or, after a
        // toast, when there is no network.
        if (isRemoving() || isDetached()) {
            return;
        }
        if (mTrends == null || mTrends.isEmpty()) {
            return;
        }
        if (!AppUtils.isNetworkAvailable(mContext)) {
            ToastUtils.showShortToast("No internet! Please check your internet connection!");
            return;
        }
        playMusic(pos);
    }

    private void playMusic(int pos) {
        // Any Throwable is caught, such as a failure to start the player activity, so a bad tap
        // does not crash the screen.
        try {
            playMusic(mContext, mTrends, pos);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * The whole list becomes the play queue so the player can move between tracks; the song at
     * pos plays. For 10 songs with item 3 tapped, playListId is 3 and playListNumber is 10. The
     * player takes listenUrl: a stream, or for YouTube and Sound songs the page it resolves.
     */
    static void playMusic(Context context, List<SongBean> songs, int pos) {
        ArrayList<MusicInfo> infos = new ArrayList<>();
        // Every song becomes a non-local MusicInfo, carrying its id, title, channel, artist,
        // listen URL and image.
        for (SongBean bean : songs) {
            MusicInfo info = new MusicInfo();
            info.setId(bean.id);
            info.setTitle(bean.title);
            info.channel = bean.channel;
            info.setArtist(bean.artistName);
            info.setUrl(bean.listenUrl);
            info.imageUrl = bean.image;
            info.local = false;
            infos.add(info);
        }

        // The static queue in PlayingService is replaced, and the chosen song is saved. Playback
        // starts here only if a service instance exists in PlayingService.MPS; the player activity
        // opens and the "online" play event is sent either way.
        PlayingService.musicList = infos;
        SPUtil.savePlaySong(context, infos.get(pos));
        SPUtil.saveSP(context, "MUSIC_SP", "playListId", pos);
        SPUtil.saveSP(context, "MUSIC_SP", "playListNumber", infos.size());
        PlayingService service = PlayingService.MPS;
        if (service != null) {
            service.playMusic(infos.get(pos));
        }

        Intent intent = new Intent(context, MusicPlayingActivity.class);
        context.startActivity(intent);
        FbEvent.sendplay("online");
    }

    /**
     * An inner class, so it can use the fragment's getLayoutInflater and onChartClick.
     */
    private class ChartAdapter extends RecyclerView.Adapter<ChartAdapter.ChartHolder> {
        private final List<ChartBean> mList;

        private ChartAdapter(List<ChartBean> list) {
            super();
            mList = list;
        }

        @Override
        public ChartHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = getLayoutInflater().inflate(R.layout.chart_item_layout, viewGroup, false);
            return new ChartHolder(view);
        }

        @Override
        public void onBindViewHolder(ChartHolder chartHolder, int i) {
            ChartBean chartBean = mList.get(i);
            chartHolder.tv.setText(chartBean.title);
            chartHolder.iv.setImageResource(chartBean.bg);
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero items.
            return mList != null ? mList.size() : 0;
        }

        class ChartHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            ImageView iv;
            TextView tv;

            ChartHolder(View itemView) {
                super(itemView);
                itemView.setOnClickListener(this);
                iv = itemView.findViewById(R.id.chart_item_iv);
                tv = itemView.findViewById(R.id.chart_item_tv);
            }

            @Override
            public void onClick(View v) {
                int adapterPosition = getAdapterPosition();
                // getAdapterPosition is negative while the item has no position, for example
                // during a pending layout, so the click is ignored.
                if (adapterPosition < 0) {
                    return;
                }
                ChartBean chartBean = mList.get(adapterPosition);
                onChartClick(chartBean);
            }
        }
    }

    private void onChartClick(ChartBean chartBean) {
        // Opens the category screen for the tapped chart entry.
        CategoryActivity.start(mContext, chartBean);
    }

    private void search(String str) {
        // A null or empty query shows a toast and does nothing else. Otherwise the query is handed
        // to SouSuoActivity and a search event is sent.
        if (TextUtils.isEmpty(str)) {
            ToastUtils.showLongToast("Please input Query Keywords");
            return;
        }
        SouSuoActivity.launch(getActivity(), str);
        FbEvent.sendsearch();
    }

    /**
     * Parcelable, so a chart entry can be written to and rebuilt from a Parcel.
     */
    public static class ChartBean implements Parcelable {
        public String title;
        public String name;
        public int bg;

        private static ChartBean create(String title, String name, int bg) {
            ChartBean chartBean = new ChartBean();
            chartBean.title = title;
            chartBean.name = name;
            chartBean.bg = bg;
            return chartBean;
        }

        public ChartBean() {
        }

        /**
         * Fields must be read in the order writeToParcel writes them: title, name, then bg.
         */
        protected ChartBean(Parcel in) {
            this.title = in.readString();
            this.name = in.readString();
            this.bg = in.readInt();
        }

        /**
         * Used by the platform to rebuild a ChartBean, or an array of them, from a Parcel.
         */
        public static final Creator<ChartBean> CREATOR = new Parcelable.Creator<ChartBean>() {
            @Override
            public ChartBean createFromParcel(Parcel source) {
                return new ChartBean(source);
            }

            @Override
            public ChartBean[] newArray(int size) {
                return new ChartBean[size];
            }
        };

        @Override
        public int describeContents() {
            // Returns 0 because a ChartBean holds no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
            dest.writeString(this.name);
            dest.writeInt(this.bg);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onCreateView, so events stop once the view is gone.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
