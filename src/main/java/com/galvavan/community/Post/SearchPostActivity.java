/*
 * Runs a search screen that switches between a "home" list of the user's search history and hot
 * keywords, and a tabbed pager of results for one keyword. Every search path (typed, history tap,
 * hot tap, IME action, launch keyword) ends in doSearch. doSearch rebuilds the pager and tabs,
 * then records the keyword as history and as a hot term on the server, and each of those calls
 * reloads its list when it answers. Back navigation returns from results to the home list before
 * it closes the screen. The activity also stores the latest users, channels and posts pushed in
 * through onSearchResult and hands them back through the SearchDataProvider getters.
 */
package com.galvavan.community.Post;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.galvavan.community.ApiService;
import com.galvavan.community.Community.CardItem;
import com.galvavan.community.Dialog.ConfirmDialog;
import com.galvavan.community.Post.Adapter.SearchHomeAdapter;
import com.galvavan.community.R;
import com.galvavan.community.RetrofitClient;
import com.galvavan.community.Search.OnSearchResultListener;
import com.galvavan.community.Search.SearchAllResultFragment;
import com.galvavan.community.Search.SearchDataProvider;
import com.galvavan.community.Search.SearchResultPagerAdapter;
import com.galvavan.community.UserHolder;
import com.galvavan.community.Util.SearchHistoryReq;
import com.galvavan.community.Util.SearchHistoryResp;
import com.galvavan.community.Util.SearchHistoryResponse;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchPostActivity extends AppCompatActivity
        implements SearchAllResultFragment.OnSearchTabJumpListener, SearchDataProvider, OnSearchResultListener {

    private EditText etKeyword;
    private ImageView ivBack,ivSearch,ivClear;
    private RecyclerView rvSearchHome;
    private SearchHomeAdapter searchHomeAdapter;
    private final List<String> historyKeywords = new ArrayList<>();
    private LinearLayout resultContainer;
    private TabLayout tabLayout;
    private ViewPager2 vpSearchResult;
    /**
     * The mediator labels tab N with TAB_TITLES[N], and jumpToTab rejects indexes outside 0..3.
     * The pager must therefore not produce more pages than this array holds.
     */
    private static final String[] TAB_TITLES = {"综合", "用户", "频道", "帖子"};
    private String kw;
    private int myUid;
    private TabLayoutMediator mediator;

    /**
     * True while the result pager is visible. Both back paths read it to decide between returning
     * home and finishing.
     */
    private boolean isResultPage = false;

    private ApiService api;

    /**
     * These three lists start empty and are replaced only through onSearchResult, which never
     * stores null.
     */
    private List<User> lastSearchUsers = new ArrayList<>();
    private List<CardItem> lastSearchChannels = new ArrayList<>();
    private List<Post> lastSearchPosts = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_searchpost);

        // A keyword passed in by the launching screen skips the home list and searches at once. A
        // null or empty extra opens the home list instead.
        kw = getIntent().getStringExtra("kw");

        api = RetrofitClient.getInstance().create(ApiService.class);
        // Read once at creation, so every history fetch uses this id for the life of the screen.
        myUid = UserHolder.getInstance().getUser().getId();

        initView();
        initListener();

        if (!TextUtils.isEmpty(kw)) {
            etKeyword.setText(kw);
            doSearch(kw);
        } else {
            showSearchHome();
            loadSearchHistory();
            loadHotSearch();
        }

        etKeyword.requestFocus();
        showKeyboard();
    }

    private void initView() {
        etKeyword = findViewById(R.id.etKeyword);
        ivBack = findViewById(R.id.ivBack);
        ivSearch=findViewById(R.id.ivSearch);
        ivClear=findViewById(R.id.ivClear);

        rvSearchHome = findViewById(R.id.rvSearchHome);

        resultContainer = findViewById(R.id.resultContainer);
        tabLayout = findViewById(R.id.tabLayout);
        vpSearchResult = findViewById(R.id.vpSearchResult);

        initSearchHome();

        etKeyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the clear icon only while the field has text; a single character is
                // enough.
                ivClear.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Clearing the text does not leave the result page; only back navigation does.
        ivClear.setOnClickListener(v->{
            etKeyword.setText("");
            etKeyword.requestFocus();
            showKeyboard();
        });
    }

    private void initSearchHome() {
        rvSearchHome.setLayoutManager(new LinearLayoutManager(this));

        // The adapter gets the same list object that loadSearchHistory clears and refills.
        searchHomeAdapter = new SearchHomeAdapter(historyKeywords);

        searchHomeAdapter.setOnHistoryClickListener(keyword -> {
            etKeyword.setText(keyword);
            // Puts the cursor at the end of the filled-in keyword.
            etKeyword.setSelection(keyword.length());
            doSearch(keyword);
        });

        searchHomeAdapter.setOnHistoryDeleteClickListener(keyword -> {
            deleteSearchHistory(keyword);
        });

        searchHomeAdapter.setOnHotClickListener(keyword -> {
            etKeyword.setText(keyword);
            etKeyword.setSelection(keyword.length());
            doSearch(keyword);
        });
        searchHomeAdapter.setOnClearHistoryListener(() -> {
            new ConfirmDialog(this)
                    .setTitle("确定清空全部搜索记录？")
                    .setCancelText("取消")
                    .setConfirmText("确定")
                    .setOnConfirmListener(() -> deleteSearchHistory(""))
                    .show();
        });

        rvSearchHome.setAdapter(searchHomeAdapter);
    }

    private void initListener() {
        ivBack.setOnClickListener(v -> {
            // Mirrors onBackPressed so the on-screen back icon and the system back act the same.
            if (isResultPage) {
                backToSearchHome();
            } else {
                finish();
            }
        });

        ivSearch.setOnClickListener(v -> {
            // Input is trimmed, so "  " becomes "" and doSearch shows the empty-keyword toast
            // instead of searching.
            String keyword = etKeyword.getText().toString().trim();
            doSearch(keyword);
        });

        etKeyword.setOnEditorActionListener((v, actionId, event) -> {
            // Only the keyboard's search action is consumed; other editor actions fall through to
            // default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String keyword = etKeyword.getText().toString().trim();
                doSearch(keyword);
                return true;
            }
            return false;
        });
    }

    private void doSearch(String keyword) {
        // TextUtils.isEmpty covers both null and "". Keywords from history or hot taps arrive
        // untrimmed.
        if (TextUtils.isEmpty(keyword)) {
            Toast.makeText(this, "请输入关键词", Toast.LENGTH_SHORT).show();
            return;
        }

        kw = keyword;

        showResultPage();
        hideKeyboard();

        // A new adapter per search carries the new keyword to the result pages.
        SearchResultPagerAdapter pagerAdapter = new SearchResultPagerAdapter(this, keyword);
        vpSearchResult.setAdapter(pagerAdapter);

        // The old mediator is detached before a new one is attached to the same TabLayout and
        // pager. Otherwise two mediators would keep rebuilding the tabs.
        if (mediator != null) mediator.detach();
        mediator = new TabLayoutMediator(tabLayout, vpSearchResult, (tab, position) -> {
            tab.setText(TAB_TITLES[position]);
        });
        mediator.attach();

        // Both calls are fire-and-forget. Their callbacks refresh the history and hot lists even
        // though the home list is hidden at that moment.
        saveSearchHistory(keyword);
        recordHot(keyword);
    }
    private void showSearchHome() {
        isResultPage = false;
        rvSearchHome.setVisibility(View.VISIBLE);

        resultContainer.setVisibility(View.GONE);
    }

    private void showResultPage() {
        isResultPage = true;
        rvSearchHome.setVisibility(View.GONE);

        resultContainer.setVisibility(View.VISIBLE);
    }

    private void backToSearchHome() {
        // Returning home empties the field and refetches both lists, so entries recorded by the
        // last search appear.
        etKeyword.setText("");
        etKeyword.requestFocus();

        showSearchHome();

        loadSearchHistory();
        loadHotSearch();

        showKeyboard();
    }

    @Override
    public void jumpToTab(int tabIndex) {
        // Out-of-range indexes are ignored silently; valid ones scroll with animation.
        if (tabIndex < 0 || tabIndex >= TAB_TITLES.length) {
            return;
        }

        vpSearchResult.setCurrentItem(tabIndex, true);
    }

    private void loadSearchHistory() {
        api.getSearchHistory(myUid).enqueue(new Callback<SearchHistoryResponse>() {
            @Override
            public void onResponse(Call<SearchHistoryResponse> call, Response<SearchHistoryResponse> response) {
                if (response.isSuccessful() && response.body() != null && response.body().ok) {
                    // The shared list is cleared only after a successful, ok response, so a failed
                    // reload keeps the previous entries on screen.
                    historyKeywords.clear();

                    List<SearchHistoryResponse.SearchHistoryItem> list = response.body().list;
                    if (list != null) {
                        for (SearchHistoryResponse.SearchHistoryItem item : list) {
                            // Null items and blank keywords are dropped. For example, entries "a",
                            // null and "" yield just ["a"].
                            if (item != null && !TextUtils.isEmpty(item.keyword)) {
                                historyKeywords.add(item.keyword);
                            }
                        }
                    }

                    searchHomeAdapter.setData(historyKeywords);
                }
            }

            @Override
            public void onFailure(Call<SearchHistoryResponse> call, Throwable t) {
            }
        });
    }

    private void saveSearchHistory(String keyword) {
        if (TextUtils.isEmpty(keyword)) return;

        SearchHistoryReq request = new SearchHistoryReq(keyword);

        api.changeHistory(request).enqueue(new Callback<SearchHistoryResp>() {
            @Override
            public void onResponse(Call<SearchHistoryResp> call, Response<SearchHistoryResp> response) {
                // Reloads on any server reply, including non-2xx statuses, without checking the
                // body.
                loadSearchHistory();
            }

            @Override
            public void onFailure(Call<SearchHistoryResp> call, Throwable t) {
                // 失败不提示，也不影响搜索
            }
        });
    }

    private void deleteSearchHistory(String keyword) {
        SearchHistoryReq request = new SearchHistoryReq(keyword);

        api.deleteSearchHistory(request).enqueue(new Callback<SearchHistoryResp>() {
            @Override
            public void onResponse(Call<SearchHistoryResp> call, Response<SearchHistoryResp> response) {
                // Only a successful, ok body counts. The list is then refetched rather than edited
                // locally.
                if (response.isSuccessful() && response.body() != null && response.body().isOk()) {
                    loadSearchHistory();

                    String msg = TextUtils.isEmpty(keyword) ? "已清空搜索记录" : "已删除该搜索记录";
                    Toast.makeText(SearchPostActivity.this, msg, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(SearchPostActivity.this, "删除失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<SearchHistoryResp> call, Throwable t) {
                // Network-level failure shows the throwable's message after the failure text.
                Toast.makeText(SearchPostActivity.this, "删除失败: " + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void recordHot(String keyword) {
        if (TextUtils.isEmpty(keyword)) return;

        SearchHistoryReq request = new SearchHistoryReq(keyword);

        api.recordHot(request).enqueue(new Callback<SearchHistoryResp>() {
            @Override
            public void onResponse(Call<SearchHistoryResp> call, Response<SearchHistoryResp> response) {
                // Hot terms are refetched after any reply, whatever its status.
                loadHotSearch();
            }
            @Override
            public void onFailure(Call<SearchHistoryResp> call, Throwable t) {
            }
        });
    }

    private void loadHotSearch() {
        api.getHot().enqueue(new Callback<SearchHistoryResponse>() {
            @Override
            public void onResponse(Call<SearchHistoryResponse> call, Response<SearchHistoryResponse> response) {
                if (response.isSuccessful() && response.body() != null && response.body().ok) {

                    // Hot keywords go into a fresh list on each load, unlike history, which reuses
                    // the shared list.
                    List<String> hotKeywords = new ArrayList<>();

                    List<SearchHistoryResponse.SearchHistoryItem> list = response.body().list;
                    if (list != null) {
                        for (SearchHistoryResponse.SearchHistoryItem item : list) {
                            if (item != null && !TextUtils.isEmpty(item.keyword)) {
                                hotKeywords.add(item.keyword);
                            }
                        }
                    }

                    searchHomeAdapter.setHotData(hotKeywords);
                }
            }

            @Override
            public void onFailure(Call<SearchHistoryResponse> call, Throwable t) {
                // 热搜加载失败不提示
            }
        });
    }

    private void showKeyboard() {
        InputMethodManager imm =
                (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        if (imm != null) {
            imm.showSoftInput(etKeyword, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    private void hideKeyboard() {
        InputMethodManager imm =
                (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        // Hiding needs the focused view's window token. With no focused view the keyboard is left
        // as is.
        if (imm != null && getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    @Override
    public void onBackPressed() {
        // On the result page, system back returns to the home list instead of closing the
        // activity.
        if (isResultPage) {
            backToSearchHome();
            return;
        }

        super.onBackPressed();
    }

    @Override
    public void onSearchResult(List<User> users, List<CardItem> channels, List<Post> posts) {
        // Null inputs become new empty lists, so the getters below never return null.
        lastSearchUsers = users != null ? users : new ArrayList<>();
        lastSearchChannels = channels != null ? channels : new ArrayList<>();
        lastSearchPosts = posts != null ? posts : new ArrayList<>();
    }

    @Override
    public List<User> getSearchUsers() {
        // Returns the stored list itself, so callers see any later replacement only by calling
        // again.
        return lastSearchUsers;
    }

    @Override
    public List<CardItem> getSearchChannels() {
        return lastSearchChannels;
    }

    @Override
    public List<Post> getSearchPosts() {
        return lastSearchPosts;
    }
}
