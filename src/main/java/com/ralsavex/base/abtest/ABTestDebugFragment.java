/*
 * Shows a debug screen that lists A/B test items from a JSON file in the app cache directory. On
 * this screen a tester can filter the items by key, pick a mock value for one item, and switch
 * mocking on or off. onCreateView wires the views and listeners, then initData runs
 * ABTestDebugFragmentLoadFunc and ABTestDebugFragmentSortFunc on an IO thread and hands the sorted
 * list to ABTestDebugFragmentLoadedAction on the main thread. The fields itemList, adapter,
 * mockEnabled and enableCheckBox are shared with those helper classes and with
 * ABTestDebugFragmentMockCallBack, which writes a chosen value back into an item. The checkbox
 * listener and the dialog callback both build an ABTestMockVo from mockEnabled and itemList and
 * pass it to saveMockVo.
 */
package com.ralsavex.base.abtest;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.text.StringHelper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.dortefen.ralsavex.support.zlog.main.ZLog;
import com.ralsavex.autotrack.sdk.AutoTrackClick;
import com.ralsavex.base.R;
import com.ralsavex.base.page.BaseFragment;
import com.ralsavex.module.coreutils.impl.UtilExport;
import com.ralsavex.uilib.dialog.config.DialogParam;
import com.ralsavex.uilib.dialog.config.DialogWindowStyle;
import com.ralsavex.uilib.dialog.framework.DialogCommand;
import com.ralsavex.util.impl.UtilGetter;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@NBSInstrumented
public class ABTestDebugFragment extends BaseFragment {

    /**
     * Consulted by the PatchProxy.proxy calls in this class's own methods; each anonymous listener
     * declares its own. Whenever a call reports isSupported, the method returns the proxied result
     * and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public CheckBox enableCheckBox;
    public TextView stateText;
    public EditText searchInput;
    public View clearSearchButton;
    public RecyclerView recyclerView;
    public MyAdapter adapter;
    /**
     * Holds the full loaded list. LoadedAction clears and refills this same object instead of
     * replacing it, so new data reaches the adapter only while adapter.items still points here,
     * which is the case whenever the search box is empty.
     */
    public List<ABTestItem> itemList;
    /**
     * Written on the IO thread by ABTestDebugFragmentLoadFunc and on the main thread by the
     * checkbox listener. It is read by LoadedAction to set the checkbox and by the mock callback
     * when it builds the state to save.
     */
    public boolean mockEnabled = false;

    /**
     * Reads the saved mock state and parses it as JSON into an ABTestMockVo. It returns null when
     * the read yields no bytes or UTF-8 decoding throws, so callers must treat null as "nothing
     * saved".
     */
    public static ABTestMockVo readMockVo() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 30, new Class[]{}, ABTestMockVo.class);
        if (proxy.isSupported) {
            return (ABTestMockVo) proxy.result;
        }
        File file = new File(UtilExport.APP.getAppCacheDir(), "abtest_mock_sp.lxc");
        byte[] bytes = UtilGetter.file().readFileToBytesSync(file);
        String content = null;
        if (bytes != null) {
            try {
                content = new String(bytes, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return content != null ? UtilGetter.json().fromJson(content, ABTestMockVo.class) : null;
    }

    /**
     * Receives the state assembled by the checkbox listener, the mock dialog callback and the
     * reset menu entry. When no patch handles the call, the body goes on to obtain
     * ABTestManager.getInstance().
     */
    public static void saveMockVo(ABTestMockVo vo) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{vo}, null, changeQuickRedirect, true, 31, new Class[]{ABTestMockVo.class}, void.class);
        if (proxy.isSupported) {
            return;
        }
        ABTestManager.getInstance();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The NBS begin and end hooks bracket view creation, and the early patched return below
        // also calls the end hook, so each begin has a matching end.
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.ralsavex.base.abtest.ABTestDebugFragment", container);
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect,
                false, 24, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (proxy.isSupported) {
            View result = (View) proxy.result;
            NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                    "com.ralsavex.base.abtest.ABTestDebugFragment");
            return result;
        }
        // Keeps the soft keyboard hidden when the screen opens, even though the search field can
        // take focus.
        getActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        View contentView = inflater.inflate(R.layout.fragment_abtest_debug, container, false);
        initTitle(contentView);

        enableCheckBox = contentView.findViewById(R.id.enableState); // 总开关
        stateText = contentView.findViewById(R.id.stateTip); // 总开关描述txt
        searchInput = contentView.findViewById(R.id.et_search); //搜索输入框
        clearSearchButton = contentView.findViewById(R.id.clear_search); //清除搜索内容
        // Filters the list after every edit. An empty query hands the adapter itemList itself;
        // otherwise the adapter gets a new list of the items whose key contains the query, and the
        // match is case-sensitive. For example, the query "ban" keeps the key "home_banner" but
        // drops "Home_Banner".
        searchInput.addTextChangedListener(new TextWatcher() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable editable) {
                if (PatchProxy.proxy(new Object[]{editable}, this, changeQuickRedirect, false, 36, new Class[]{Editable.class}, void.class)
                        .isSupported) {
                    return;
                }
                String s = editable.toString();
                // Passing itemList itself rather than a copy for an empty query is what lets a
                // later reload through LoadedAction appear without re-filtering.
                List<ABTestItem> matchList = s.isEmpty() ? itemList : new ArrayList<>();
                if (!s.isEmpty()) {
                    for (ABTestItem item : itemList) {
                        // Null items and items with a null key are skipped, never matched.
                        if (item != null && item.key != null && item.key.contains(s)) {
                            matchList.add(item);
                        }
                    }
                }
                // A full refresh rebinds every row, so onBindViewHolder re-applies the red
                // highlight for the new query.
                adapter.items = matchList;
                adapter.notifyDataSetChanged();
            }
        });
        clearSearchButton.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view);
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 38, new Class[]{View.class}, void.class).isSupported) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                AutoTrackClick.INSTANCE.autoTrackOnClick(view);
                // Clearing the text fires afterTextChanged with an empty string, which restores
                // the full list.
                searchInput.setText("");
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // This listener also runs when LoadedAction calls setChecked with a state different from
        // the current one, so loading a saved enabled state immediately builds and saves the state
        // again.
        enableCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (PatchProxy.proxy(new Object[]{compoundButton, new Byte(isChecked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 39, new Class[]{CompoundButton.class, Boolean.TYPE}, void.class).isSupported) {
                    return;
                }
                AutoTrackClick.INSTANCE.autoTrackOnCheckedChanged(compoundButton, isChecked);
                // mockEnabled is updated before the ABTestMockVo is built, so the saved flag
                // matches the checkbox.
                mockEnabled = isChecked;
                if (isChecked) {
                    stateText.setText("已开启 ABTest模拟");
                    stateText.setTextColor(Color.GREEN);
                } else {
                    stateText.setText("未开启 ABTest模拟");
                    stateText.setTextColor(Color.RED);
                }
                ABTestMockVo vo = new ABTestMockVo();
                vo.setEnabled(isChecked);
                // The whole itemList is passed, not the filtered adapter list, so items hidden by
                // the search keep their mock values in the saved state.
                vo.setItemList(itemList);
                saveMockVo(vo);
            }
        });

        recyclerView = contentView.findViewById(R.id.recycler_view); // 列表
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                if (PatchProxy.proxy(new Object[]{outRect, view, parent, state}, this, changeQuickRedirect, false, 41, new Class[]{Rect.class, View.class, RecyclerView.class, RecyclerView.State.class}, void.class).isSupported) {
                    return;
                }
                // Reserves 0.5dp below every row, so the line drawn in onDraw sits in that gap
                // instead of over the row's content.
                outRect.set(0, 0, 0, UtilGetter.dimension().dp2px(0.5f));
            }

            @Override
            public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
                if (PatchProxy.proxy(new Object[]{canvas, parent, state}, this, changeQuickRedirect, false, 40, new Class[]{Canvas.class, RecyclerView.class, RecyclerView.State.class}, void.class).isSupported) {
                    return;
                }
                RecyclerView.Adapter adapter = parent.getAdapter();
                if (adapter == null) {
                    return;
                }
                int childCount = parent.getChildCount();
                // Stops at whichever is smaller, the visible child count or the adapter's item
                // count, so no separator is drawn for a child that has no data behind it.
                for (int index = 0; index < childCount && index < adapter.getItemCount(); index++) {
                    View child = parent.getChildAt(index);
                    if (child == null) {
                        continue;
                    }
                    Paint paint = new Paint();
                    paint.setColor(getResources().getColor(R.color.zzGrayColorForSeparatorLine));
                    int bottom = child.getBottom();
                    // The separator is 0.5dp tall along the row's bottom edge, inset 15dp from the
                    // left and 15dp from the row's right edge. If dp2px(15f) gives 45px and the
                    // row's right is 1080px, the line spans x from 45 to 1035.
                    Rect bounds = new Rect(UtilGetter.dimension().dp2px(15f), bottom - UtilGetter.dimension().dp2px(0.5f),
                        child.getRight() - UtilGetter.dimension().dp2px(15f), bottom);
                    canvas.drawRect(bounds, paint);
                }
            }
        });

        ZLog.d(30, "开始读取");
        // itemList and adapter are created only here, after the listeners above were attached.
        // Those listeners read the fields only when they fire, and by then both are set.
        itemList = new ArrayList<>();
        adapter = new MyAdapter();
        // Opens the mock dialog for the tapped row. The position comes from the holder's adapter
        // position, so the item is looked up in adapter.items, which may be the filtered list, not
        // in itemList.
        adapter.itemListener = new IListItemListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onItemAction(View view, int msg_what, int position, Object object) {
                if (PatchProxy.proxy(new Object[]{view, new Integer(msg_what), new Integer(position), null}, this, changeQuickRedirect, false, 42, new Class[]{View.class, Integer.TYPE, Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                ABTestItem item = UtilGetter.list().getItem(adapter.items, position);
                MockCandidateVo vo = new MockCandidateVo();
                ArrayList<MockCandidateItemVo> items = new ArrayList<>();
                if (item != null) {
                    boolean sel = false;
                    // Each candidate becomes a dialog entry, and the one equal to the current
                    // mockValue is marked selected.
                    for (int i = 0; i < UtilGetter.list().getSize(item.candidate); ++i) {
                        MockCandidateItemVo itemVo = new MockCandidateItemVo();
                        itemVo.type = 1;
                        itemVo.text = UtilGetter.list().getItem(item.candidate, i);
                        if (UtilGetter.string().isEqual(item.mockValue, itemVo.text)) {
                            itemVo.selected = true;
                            sel = true;
                        } else {
                            itemVo.selected = false;
                        }
                        items.add(itemVo);
                    }
                    // If mockValue matches no candidate, it is appended as one more selected
                    // entry. With candidate ["0","1"] and mockValue "2", the dialog gets three
                    // entries, with "2" selected.
                    if (!sel) {
                        MockCandidateItemVo itemVo = new MockCandidateItemVo();
                        itemVo.type = 1;
                        itemVo.text = item.mockValue;
                        itemVo.selected = true;
                        items.add(itemVo);
                    }
                    vo.items = items;
                }
                // For a null item, vo.items stays unset and showMockDialog returns without showing
                // anything.
                ABTestDebugFragment.this.showMockDialog(item, vo);
            }
        };

        // adapter.items and itemList start as the same object, which LoadedAction relies on when
        // it refills itemList in place.
        adapter.items = itemList;

        recyclerView.setAdapter(adapter);
        // Starts the asynchronous load; the view is returned before any data has arrived, so the
        // list is empty at first.
        initData();

        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.ralsavex.base.abtest.ABTestDebugFragment");
        return contentView;
    }

    /**
     * Wires only the "more" button, whose listener offers the offline scan and the reset.
     */
    private void initTitle(View contentView) {
        if (PatchProxy.proxy(new Object[]{contentView}, this, changeQuickRedirect, false, 26, new Class[]{View.class}, void.class).isSupported) {
            return;
        }
        View btnMore = contentView.findViewById(R.id.btn_more);
        btnMore.setOnClickListener(new ABTestDebugFragmentMoreClickListener(this));
    }

    /**
     * 数据初始化
     */
    public final void initData() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 25, new Class[]{}, void.class).isSupported) {
            return;
        }
        // Obtains the ABTestManager instance first; a second patch check then decides whether the
        // load chain runs at all.
        ABTestManager.getInstance();

        // subscribeOn applies to the whole chain above it, so both the file read and the sort run
        // on an IO thread, and only the final action, which touches views, runs on the main
        // thread. Each call starts a fresh load, so the reset entry's call re-reads whatever
        // readMockVo finds at that moment.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27, new Class[0], Void.TYPE).isSupported) {
            //耗时操作在子线程开启
            Observable.just(true)
                .map(new ABTestDebugFragmentLoadFunc(this))
                .map(new ABTestDebugFragmentSortFunc(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ABTestDebugFragmentLoadedAction(this));

        }
    }

    /**
     * Shows a full-screen dialog tagged "ABTestMockDialog" with vo as its data. The result comes
     * back through ABTestDebugFragmentMockCallBack, which is bound to this exact item object, so
     * its edits land in itemList and in any filtered list that holds the item. The fragment must
     * still be attached, because the dialog is shown through its activity's support fragment
     * manager.
     */
    private void showMockDialog(ABTestItem abTestItem, MockCandidateVo vo) {
        if (PatchProxy.proxy(new Object[]{abTestItem, vo}, this, changeQuickRedirect, false, 29, new Class[]{ABTestItem.class, MockCandidateVo.class}, void.class).isSupported) {
            return;
        }
        if (abTestItem == null) {
            return;
        }
        DialogCommand dc = DialogCommand.create();
        dc.tag = "ABTestMockDialog";
        //准备用来传值的Param实例
        DialogParam<MockCandidateVo> dialogParam = new DialogParam<>();
        dialogParam.data = vo;
        dc.param = dialogParam;
        //准备用来描述弹窗的WindowStyle实例
        DialogWindowStyle windowStyle = new DialogWindowStyle();
        windowStyle.fullScreen = true;
        windowStyle.gravity = 0;
        windowStyle.animationRes = 32;
        dc.windowStyle = windowStyle;
        dc.callBack = new ABTestDebugFragmentMockCallBack(this, abTestItem);
        //执行dialog命令
        dc.show(getActivity().getSupportFragmentManager());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and the create phase is closed after it, so the
        // framework's own onCreate work falls inside the traced span.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onPause() {
        // Each lifecycle override reports to the NBS session around the matching super call;
        // onStart and onResume use paired begin and end hooks around super.
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), this);
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.ralsavex.base.abtest.ABTestDebugFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.ralsavex.base.abtest.ABTestDebugFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(), "com.ralsavex.base.abtest.ABTestDebugFragment", this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.ralsavex.base.abtest.ABTestDebugFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Binds ABTestItem rows. items is swapped by the search watcher, and itemListener is handed to
     * each ViewHolder at creation and again on every bind.
     */
    public class MyAdapter extends RecyclerView.Adapter {

        public static ChangeQuickRedirect changeQuickRedirect;

        public IListItemListener itemListener;
        /**
         * Starts as an empty list, so getItemCount returns 0 rather than failing before
         * onCreateView assigns itemList.
         */
        public List<ABTestItem> items = new ArrayList<>();

        /**
         * Only the value text view reacts to taps; a tap reports action 0 and the holder's adapter
         * position to the listener.
         */
        @NBSInstrumented
        public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            public static ChangeQuickRedirect changeQuickRedirect;

            public IListItemListener listener;

            public TextView keyView;
            public TextView valueView;
            public TextView defaultValueView;
            public TextView descView;
            public TextView networkValueView;
            public TextView numberView;

            public ViewHolder(View view, IListItemListener listener) {
                super(view);
                this.listener = listener;
                keyView = view.findViewById(R.id.key);
                valueView = view.findViewById(R.id.value);
                descView = view.findViewById(R.id.desc);
                networkValueView = view.findViewById(R.id.network_value);
                defaultValueView = view.findViewById(R.id.default_value);
                numberView = view.findViewById(R.id.number);
                valueView.setOnClickListener(this);
            }

            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view);
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 56, new Class[]{View.class}, void.class).isSupported) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                AutoTrackClick.INSTANCE.autoTrackOnClick(view);
                if (listener != null) {
                    // The position is read at tap time instead of being stored at bind time, so it
                    // follows the list the adapter holds now.
                    listener.onItemAction(view, 0, getAdapterPosition(), null);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        }

        @Override
        public int getItemCount() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 55, new Class[]{}, Integer.TYPE);
            return proxy.isSupported ? (Integer) proxy.result : items.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int row) {
            if (PatchProxy.proxy(new Object[]{holder, new Integer(row)}, this, changeQuickRedirect, false, 54, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // The row number shown is the 1-based position in the current list, so "No." values
            // restart from 1 after filtering.
            ABTestItem item = items.get(row);
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.valueView.setText(item.mockValue);
            viewHolder.defaultValueView.setText(StringHelper.newBuilderWith("APP默认值：").append(item.defaultValue).toString());
            viewHolder.networkValueView.setText(StringHelper.newBuilderWith("接口返回值：").append(item.value).toString());
            viewHolder.descView.setText(StringHelper.newBuilderWith("描述：").append(item.desc).toString());
            viewHolder.numberView.setText(StringHelper.newBuilderWith("No.").append(row + 1).toString());
            // Reassigned on every bind, so a recycled holder always reports to the adapter's
            // current itemListener.
            viewHolder.listener = itemListener;
            String keyword = searchInput.getText().toString();
            // Colours the first occurrence of the search text red. With the key "home_banner" and
            // the search "ban", indexOf gives 5 and the span covers indices 5 to 8, with the end
            // exclusive. An empty search, or a key without a match, shows the plain key.
            int kwStartIndex = item.key.indexOf(keyword);
            if (keyword.isEmpty() || kwStartIndex < 0) {
                viewHolder.keyView.setText(item.key);
            } else {
                SpannableString spannableString = new SpannableString(item.key);
                spannableString.setSpan(new ForegroundColorSpan(Color.RED), kwStartIndex, kwStartIndex + keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                viewHolder.keyView.setText(spannableString);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 53, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
            if (proxy.isSupported) {
                return (RecyclerView.ViewHolder) proxy.result;
            }
            // The row is inflated without attaching it to the parent, because the RecyclerView
            // attaches rows itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_abtest_debug, parent, false);
            ViewHolder holder = new ViewHolder(view, itemListener);
            return holder;
        }
    }
}
