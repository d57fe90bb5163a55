/*
 * Shows shop statistics as a vertically snapping list of three rows (day, week and month), where
 * each loaded row holds a horizontal ViewPager of line charts, one page per ShopStatistics record,
 * under a row of indicator dots. Data comes from the presenter one row at a time. requestPage is
 * the 1-based row number, and success stores the result both in that row's item and in
 * statisticsCache under the 0-based row index. When scrolling settles on a row, or a row's up or
 * down arrow is tapped, the target row is rebuilt from the cache if it has an entry and requested
 * otherwise. Chart setup works through the shared xAxis, leftAxis, rightAxis and legend fields,
 * and every row shares the single currentPage field.
 */
package com.zaltavan.shanglian.activity.my.open_shop;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.api.Constants;
import com.zaltavan.shanglian.base.BaseActivity;
import com.zaltavan.shanglian.bean.ShopStatisticsItem;
import com.zaltavan.shanglian.mvp.model.activity.my.open_shop.ShopStatistics;
import com.zaltavan.shanglian.mvp.presenter.activity.my.open_shop.ShopStatisticsPresenter;
import com.zaltavan.shanglian.mvp.view.activity.my.open_shop.ShopStatisticsView;
import com.zaltavan.shanglian.utils.DensityUtils;
import com.zaltavan.shanglian.utils.RecyclerViewUtils;
import com.zaltavan.shanglian.utils.StatusBarCompat;
import com.zaltavan.shanglian.widget.MyViewPagerPageTransformer;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopStatisticsActivity
        extends BaseActivity<ShopStatisticsPresenter>
        implements ShopStatisticsView {

    @BindView(R.id.rv_shop_statistics)
    RecyclerView mRvShopStatistics;

    private StatisticsAdapter adapter;
    private List<Integer> titleResIds = new ArrayList<>();
    private List<ShopStatisticsItem> items = new ArrayList<>();
    private XAxis xAxis;
    private YAxis rightAxis, leftAxis;
    private Legend legend;

    /**
     * Last chart page selected in any row's ViewPager. It is one value shared by all rows, and
     * when non-zero it overrides the adapter's starting index in bindPager.
     */
    private int currentPage;
    /**
     * 1-based row number for the next request: 1 is the day row, 2 the week row and 3 the month
     * row. The result callback maps it back to row page - 1.
     */
    private int requestPage = Constants.NUM_1;
    private LinearLayoutManager layoutManager;
    private RecyclerView.SmoothScroller smoothScroller;
    /**
     * Loaded statistics keyed by 0-based row index. A row with an entry is rebound from here
     * instead of being requested again, and entries are only ever added.
     */
    private Map<Integer, List<ShopStatistics>> statisticsCache = new HashMap<>();

    /**
     * Fetches the row named by requestPage, so callers must set requestPage first. The presenter
     * call is handed to isNetWorkConnected rather than made directly.
     */
    private void requestStatistics() {
        isNetWorkConnected(() -> mPresenter.shopStatistics(token, requestPage));
    }

    /**
     * Configures the axes and legend for one chart. Each call replaces the shared xAxis, leftAxis,
     * rightAxis and legend fields with this chart's objects.
     */
    private void setupChart(LineChart lineChart, List<String> days) {
        lineChart.setDrawGridBackground(false);
        lineChart.setDrawBorders(true);
        lineChart.setDragEnabled(false);
        lineChart.getDescription().setEnabled(false);
        lineChart.setTouchEnabled(true);
        lineChart.animateY(2500);
        lineChart.animateX(1500);
        lineChart.setDrawBorders(false);

        xAxis = lineChart.getXAxis();
        // The cast truncates, so x = 2.0 labels as days.get(2). A days list shorter than the data
        // makes this throw IndexOutOfBoundsException.
        xAxis.setValueFormatter((value, axis) -> days.get((int) value));
        leftAxis = lineChart.getAxisLeft();
        rightAxis = lineChart.getAxisRight();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAxisMinimum(0f);
        xAxis.setGranularity(1f);

        leftAxis.setAxisMinimum(0f);
        rightAxis.setAxisMinimum(0f);
        xAxis.setDrawGridLines(false);
        rightAxis.setDrawGridLines(false);
        leftAxis.setDrawGridLines(true);

        rightAxis.setEnabled(false);
        leftAxis.enableGridDashedLine(10f, 10f, 0f);

        legend = lineChart.getLegend();
        legend.setForm(Legend.LegendForm.LINE);
        legend.setTextSize(12f);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setDrawInside(false);
    }

    /**
     * Popup drawn over a tapped point, showing the day label, the series description and the
     * point's count.
     */
    public class LineChartMarkView extends MarkerView {

        private TextView dayView;
        private TextView descView;
        private TextView countView;
        private String desc;
        private IAxisValueFormatter formatter;

        public LineChartMarkView(Context context, IAxisValueFormatter formatter, String desc) {
            super(context, R.layout.shop_statistic_mart_view_layout);
            this.formatter = formatter;
            this.desc = desc;
            dayView = findViewById(R.id.tv_shop_statistics_mark_day);
            descView = findViewById(R.id.tv_shop_statistics_mark_desc);
            countView = findViewById(R.id.tv_shop_statistics_mark_count);
        }

        @Override
        public MPPointF getOffset() {
            // Shifts the marker left by half its width and up by its full height, so it sits
            // centred just above the point.
            return new MPPointF(-(getWidth() / 2), -getHeight());
        }

        // callbacks everytime the MarkerView is redrawn, can be used to update the
        // content (user-interface)
        @SuppressLint("SetTextI18n")
        @Override
        public void refreshContent(Entry e, Highlight highlight) {
            // Reuses the x-axis formatter so the day shown here matches the axis label. The count
            // is the y value cast to int, so 7.0 shows as 7.
            dayView.setText(formatter.getFormattedValue(e.getX(), null));
            descView.setText(desc);
            countView.setText(String.valueOf((int)e.getY()));
            super.refreshContent(e, highlight);
        }
    }

    /**
     * Common look for a data set: line and circles in one colour, a filled area, and value labels
     * without decimals.
     */
    private void styleDataSet(LineDataSet dataSet, int color, LineDataSet.Mode mode) {
        dataSet.setColor(color);
        dataSet.setCircleColor(color);
        dataSet.setLineWidth(1f);
        dataSet.setCircleRadius(3f);
        dataSet.setDrawCircleHole(false);
        dataSet.setValueTextSize(10f);
        dataSet.setDrawFilled(true);
        dataSet.setFormLineWidth(1f);
        dataSet.setFormSize(15f);

        // A null mode falls back to a smooth cubic curve; showLineChart passes LINEAR instead.
        if (mode == null) {
            dataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        } else {
            dataSet.setMode(mode);
        }
        // Pattern "0" prints whole numbers using DecimalFormat's default half-even rounding, so
        // 12.5 shows as 12 and 13.5 as 14.
        dataSet.setValueFormatter((value, entry, dataSetIndex, viewPortHandler) -> {
            DecimalFormat format = new DecimalFormat("0");
            return format.format(value);
        });
    }

    /**
     * Replaces the fill of the first data set with the given drawable. It does nothing when the
     * chart has no data, so it must follow setData, as it does in instantiateItem.
     */
    public void setChartFillDrawable(LineChart chart, Drawable drawable) {
        if (chart.getData() != null && chart.getData().getDataSetCount() > 0) {
            LineDataSet set = (LineDataSet) chart.getData().getDataSetByIndex(0);
            set.setDrawFilled(true);
            set.setFillDrawable(drawable);
            chart.invalidate();
        }
    }

    /**
     * Plots counts as one series whose x is the list index, so ["3", "0", "5"] becomes points
     * (0,3), (1,0) and (2,5). Every string must parse as an int, or Integer.parseInt throws
     * NumberFormatException. The legend is hidden and the points are joined with straight
     * segments.
     */
    public void showLineChart(LineChart chart, List<String> counts, String desc, int color) {
        List<Entry> entries = new ArrayList<>();
        for (int x = 0; x < counts.size(); x++) {
            String y = counts.get(x);
            entries.add(new Entry(x, Integer.parseInt(y)));
        }
        // create a dataset and give it a type
        LineDataSet set = new LineDataSet(entries, desc);
        chart.getLegend().setEnabled(false);
        styleDataSet(set, color, LineDataSet.Mode.LINEAR);
        // create a data object with the data sets
        LineData data = new LineData(set);
        // set data
        chart.setData(data);
        chart.invalidate();
    }

    /**
     * Sets isStatusBarWhite before tinting the status bar with the title colour, then builds the
     * rows and the adapter in initItems.
     */
    @Override
    protected void initData() {
        isStatusBarWhite = false;
        StatusBarCompat.modifyStatusBg(this, 1,
                getResColor(R.color.shop_statistics_title_bg_color));
        initItems();
        titleResIds.add(R.string.shop_statistics_week);
        titleResIds.add(R.string.shop_statistics_month);
        titleResIds.add(R.string.shop_statistics_year);
        titleResIds.add(R.string.shop_statistics_near_week);
        titleResIds.add(R.string.shop_statistics_near_month);
        titleResIds.add(R.string.shop_statistics_near_year);
    }

    /**
     * Creates the three rows, makes each scroll settle on one whole row, and picks the starting
     * row from the intent. The scroll listener then loads or restores whichever row the list comes
     * to rest on.
     */
    private void initItems() {
        items.add(new ShopStatisticsItem(getString(R.string.shop_statistics_day)));
        items.add(new ShopStatisticsItem(getString(R.string.shop_statistics_week)));
        items.add(new ShopStatisticsItem(getString(R.string.shop_statistics_month)));

        // Scroller that aligns the target row's top with the top of the list. The same instance
        // serves the starting row and the up and down arrows.
        smoothScroller = new LinearSmoothScroller(this) {
            @Override
            protected int getVerticalSnapPreference() {
                return LinearSmoothScroller.SNAP_TO_START;
            }
        };

        adapter = new StatisticsAdapter(items);
        new PagerSnapHelper().attachToRecyclerView(mRvShopStatistics);
        layoutManager = new LinearLayoutManager(this);
        RecyclerViewUtils.init(mRvShopStatistics, adapter, layoutManager);

        // The adapter index is the chart page a row opens at, and the scroll target is the row to
        // show. Only the today-visitor case requests data here, using the default requestPage of
        // 1. A missing or unknown value sets neither.
        String mark = getIntent().getStringExtra("statistics");
        if (TextUtils.equals(mark, "shop_statistics_today_visitor")) {
            adapter.setIndex(0);
            smoothScroller.setTargetPosition(0);
            requestStatistics();
        } else if (TextUtils.equals(mark, "shop_statistics_month_order")) {
            adapter.setIndex(1);
            smoothScroller.setTargetPosition(2);
        } else if (TextUtils.equals(mark, "shop_statistics_month_transaction")) {
            adapter.setIndex(2);
            smoothScroller.setTargetPosition(2);
        }
        layoutManager.startSmoothScroll(smoothScroller);

        // lastVisiblePosition follows the top visible row while scrolling, so the idle handler
        // knows which row the snap ended on.
        mRvShopStatistics.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int lastVisiblePosition;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // An uncached row is requested with its 1-based number, so row 2 (month) sends
                    // requestPage 3.
                    if (statisticsCache.get(lastVisiblePosition) == null) {
                        requestPage = lastVisiblePosition + 1;
                        requestStatistics();
                    } else {
                        // A cached row gets back both its list and its period title before the
                        // whole list is rebound.
                        ShopStatisticsItem cacheItem = items.get(lastVisiblePosition);
                        cacheItem.setShopStatistics(statisticsCache.get(lastVisiblePosition));
                        switch (lastVisiblePosition) {
                            case 0:
                                cacheItem.setTitle(getString(R.string.shop_statistics_day));
                                break;
                            case 1:
                                cacheItem.setTitle(getString(R.string.shop_statistics_week));
                                break;
                            default:
                                cacheItem.setTitle(getString(R.string.shop_statistics_month));
                                break;
                        }
                        adapter.setData(lastVisiblePosition, cacheItem);
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                RecyclerView.LayoutManager lm =
                        recyclerView.getLayoutManager();
                if (lm instanceof LinearLayoutManager) {
                    LinearLayoutManager manager = (LinearLayoutManager) lm;
                    lastVisiblePosition = manager.findFirstVisibleItemPosition();
                }
            }
        });
    }

    /**
     * Fills one row's chart pager and its dots. indicator gets one faint 7dp dot per record with
     * 8dp gaps, and container's child at index 1 is a solid dot that slides over them to mark the
     * current page. The starting page is currentPage when that is non-zero, otherwise index.
     */
    private void bindPager(ViewPager pager, LinearLayout indicator,
                           RelativeLayout container, List<ShopStatistics> items, int index) {
        indicator.removeAllViews();

        for (int i = 0; i < items.size(); i++) {
            View view = new View(this);
            view.setBackgroundResource(R.drawable.shop_statistics_bottom_oval_select_shape);
            view.setAlpha(0.2f);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtils.dip2px(7),
                    DensityUtils.dip2px(7));
            if (i != 0) {
                params.leftMargin = DensityUtils.dip2px(8);
            }
            view.setLayoutParams(params);
            indicator.addView(view);
        }

       // Adds the solid dot only while container still has just its one original child, so
       // rebinding a row does not stack extra dots.
       if (container.getChildCount() == 1) {
           View view = new View(this);
           view.setBackgroundResource(R.drawable.shop_statistics_bottom_oval_select_shape);
           LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtils.dip2px(7),
                   DensityUtils.dip2px(7));
           view.setLayoutParams(params);
           container.addView(view);
       }

        ChartPagerAdapter pagerAdapter = new ChartPagerAdapter(items, this);
        pager.setAdapter(pagerAdapter);
        pager.setPageTransformer(true, new MyViewPagerPageTransformer());

        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The dot's left margin is (position + offset) steps of 8dp + 7dp. With a 30px
                // step, position 1 halfway to page 2 gives 1.5 × 30 = 45px. A zero offset is
                // skipped.
                if (positionOffset != 0f) {
                    View view = container.getChildAt(1);
                    int leftMargin = (int) ((position + positionOffset)
                            * (DensityUtils.dip2px(8) + DensityUtils.dip2px(7)));
                    RelativeLayout.LayoutParams params =
                            new RelativeLayout.LayoutParams(view.getLayoutParams());
                    params.leftMargin = leftMargin;
                    view.setLayoutParams(params);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Stored on the activity, so the next bind of any row opens at this page.
                currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Puts the solid dot and the pager on the starting page. For example, page 2 with a 30px
        // step places the dot at 60px.
        if (currentPage != 0) {
            View view = container.getChildAt(1);
            int leftMargin = (DensityUtils.dip2px(8) + DensityUtils.dip2px(7))
                    * currentPage;
            RelativeLayout.LayoutParams params =
                    new RelativeLayout.LayoutParams(view.getLayoutParams());
            params.leftMargin = leftMargin;
            view.setLayoutParams(params);
            pager.setCurrentItem(currentPage);
        } else {
            View view = container.getChildAt(1);
            int leftMargin = (DensityUtils.dip2px(8) + DensityUtils.dip2px(7))
                    * index;
            RelativeLayout.LayoutParams params =
                    new RelativeLayout.LayoutParams(view.getLayoutParams());
            params.leftMargin = leftMargin;
            view.setLayoutParams(params);
            pager.setCurrentItem(index);
        }
    }

    @OnClick(R.id.iv_shop_statistics_back)
    public void onViewClicked(View view) {
        finish();
    }

    /**
     * Builds one page per ShopStatistics record, each a titled line chart. The ViewPager creates
     * and drops pages as it needs them.
     */
    private class ChartPagerAdapter extends PagerAdapter {

        private List<ShopStatistics> statisticsList;
        private Context context;

        public ChartPagerAdapter(List<ShopStatistics> statisticsList, Context context) {
            this.statisticsList  = statisticsList;
            this.context = context;
        }

        @Override
        public int getCount() {
            return statisticsList == null ? 0 : statisticsList.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the page view itself as its key, so matching is by identity.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View view = View.inflate(context, R.layout.shop_statistics_page_item_layout, null);
            container.addView(view);
            TextView title = view.findViewById(R.id.tv_shop_statistics_item_title);
            LineChart chart = view.findViewById(R.id.lc_shop_statistics_item_chart);
            setupChart(chart, statisticsList.get(position).getDay());
            String type = statisticsList.get(position).getType();
            showLineChart(chart,
                    statisticsList.get(position).getData(), type,
                    getResColor(R.color.commodity_manage_top_tab_text_color));
            // Reads the shared xAxis that setupChart set a few lines above, so this marker labels
            // points with this page's own days list.
            MarkerView marker = new LineChartMarkView(ShopStatisticsActivity.this,
                        xAxis.getValueFormatter(), type);
            marker.setChartView(chart);
            chart.setMarker(marker);
            chart.invalidate();
            Drawable drawable = getResources().getDrawable(R.drawable.shop_statistics_chart_line_shape);
            setChartFillDrawable(chart, drawable);
            // The title is the series type followed by getCount in brackets after 共.
            String visitor = type + "(共"
                    + statisticsList.get(position).getCount() + ")";
            title.setText(visitor);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View)object);
        }
    }

    @Override
    protected ShopStatisticsPresenter createPresenter() {
        return new ShopStatisticsPresenter(this);
    }

    /**
     * Uses requestPage as it stands when the result arrives to decide which row receives it.
     */
    @Override
    public void success(List<ShopStatistics> shopStatisticsList) {
        success(requestPage, shopStatisticsList);
    }

    @Override
    public void success(int page, List<ShopStatistics> shopStatisticsList) {
        // Result for the row at page - 1, the period that this request asked for. An empty or null
        // list only shows a toast and leaves the row and cache untouched, so the row is requested
        // again next time.
        if (shopStatisticsList != null && shopStatisticsList.size() > 0) {
            // page must be 1 to 3, since items holds exactly three rows.
            ShopStatisticsItem item = items.get(page - 1);
            item.setShopStatistics(shopStatisticsList);
            adapter.setData(page - 1, item);
            adapter.notifyDataSetChanged();
            statisticsCache.put(page - 1, shopStatisticsList);
        } else toast("暂无统计数据");
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_statistics;
    }

    /**
     * Binds each period row: its title, up and down arrows that move one row and load it, and,
     * once the row has statistics, its chart pager.
     */
    private class StatisticsAdapter extends BaseQuickAdapter<ShopStatisticsItem, BaseViewHolder> {

        /**
         * Chart page a row opens at while currentPage is 0. It is set from the intent before the
         * first bind.
         */
        private int index;

        public StatisticsAdapter(@Nullable List<ShopStatisticsItem> data) {
            super(R.layout.shop_statictics_item_layout, data);
        }

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        @Override
        protected void convert(BaseViewHolder helper, ShopStatisticsItem item) {
            helper.setText(R.id.tv_shop_statistics_item_date, item.getTitle());
            // Up: from row n, scrolls to n - 1 and loads it with requestPage n, which is (n - 1) +
            // 1. For example, row 2 asks for page 2. The top row ignores the tap.
            helper.setOnClickListener(R.id.rl_shop_statistics_item_up, v -> {
                if (smoothScroller != null) {
                    int adapterPosition = helper.getAdapterPosition();
                    if (adapterPosition != 0) {
                        smoothScroller.setTargetPosition(adapterPosition - 1);
                        layoutManager.startSmoothScroll(smoothScroller);
                        if (statisticsCache.get(adapterPosition - 1) == null) {
                            requestPage = adapterPosition;
                           requestStatistics();
                        } else {
                            ShopStatisticsItem statisticsItem = adapter.getData().get(adapterPosition - 1);
                            statisticsItem.setShopStatistics(statisticsCache.get(adapterPosition - 1));
                            adapter.setData(adapterPosition - 1, statisticsItem);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            });
            // Down: from row n, scrolls to n + 1 and loads it with requestPage n + 2. For example,
            // row 0 asks for page 2. The last row ignores the tap.
            helper.setOnClickListener(R.id.rl_shop_statistics_item_down, v -> {
                if (smoothScroller != null) {
                    int adapterPosition = helper.getAdapterPosition();
                    if (adapterPosition != getItemCount() - 1) {
                        smoothScroller.setTargetPosition(adapterPosition + 1);
                        layoutManager.startSmoothScroll(smoothScroller);
                        if (statisticsCache.get(adapterPosition + 1) == null) {
                            requestPage = adapterPosition + 2;
                            requestStatistics();
                        } else {
                            ShopStatisticsItem statisticsItem = adapter.getData().get(adapterPosition+ 1);
                            statisticsItem.setShopStatistics(statisticsCache.get(adapterPosition + 1));
                            adapter.setData(adapterPosition + 1, statisticsItem);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            });
            // A row with no loaded statistics leaves its pager and dots unbound.
            List<ShopStatistics> statisticsList = item.getShopStatistics();
            if (statisticsList != null && statisticsList.size() > 0) {
                ViewPager viewPager = helper.getView(R.id.vp_shop_statistics);
                LinearLayout indicator = helper.getView(R.id.ll_shop_statistics_item_bottom);
                RelativeLayout container = helper.getView(R.id.rl_shop_statistics_ite_bottom);
                bindPager(viewPager, indicator, container, statisticsList, getIndex());
            }
        }
    }
}
