/*
 * Shows the user's orders as a vertical RecyclerView list with pull-down refresh turned off. On
 * view creation the views and adapter are bound first, and the adapter is given the fragment's own
 * data list; initData then fills that list with five entries that all point to one sample order
 * object. refreshAdapter posts adapter notifications through the fragment's Handler, redrawing
 * either one row or the whole list.
 */
package cn.rallador.app.c.view.fragment.servemall;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.rallador.app.c.BaseFragment;
import cn.rallador.app.c.R;
import cn.rallador.app.c.adapter.MallNeighMyOrderAdapter;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

public class ServeMallMyOrderFragment extends BaseFragment {
    private RecyclerView mRecyclerView;
    private MallNeighMyOrderAdapter mAdapter;
    /**
     * Created at declaration so it already exists when initView hands it to the adapter; initData
     * clears and refills this same instance.
     */
    private ArrayList<MallNeighMyOrderDto> data = new ArrayList<>();

    private SmartRefreshLayout refreshLayout;

    private int nextPage = 1;

    /**
     * A no-argument Handler is bound to the looper of the thread that constructs the fragment, and
     * refreshAdapter posts its notifications there.
     */
    private Handler mHandler = new Handler();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_page_serve_mall_my_order;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Order matters: initView creates the adapter around the data list, and initData then
        // fills that list.
        initIntent();
        initView(view);
        initData();
    }

    private void initIntent() {

    }

    private void initView(View view) {

        mRecyclerView = view.findViewById(R.id.rv_content);
        refreshLayout = view.findViewById(R.id.refresh_home);
        // Only the pull-down header is switched off; the layout itself stays in the view tree.
        refreshLayout.setEnableRefresh(false);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        mAdapter = new MallNeighMyOrderAdapter(getContext(), data);
        mRecyclerView.setAdapter(mAdapter);


    }

    private void initData() {
        // A single instance is added five times below, so a setter call on it changes all five
        // rows at once.
        MallNeighMyOrderDto dto = new MallNeighMyOrderDto();
        dto.setTitle("家政");
        dto.setContent("【聚划算】家庭清洁钟点工 日常保洁 秒杀价拍回家");
        dto.setImg("https://mall-assets.example/8869955a91194d2f958c124ddc890d4b.jpg");
        dto.setDate("2020-03-05 22:08:09");
        dto.setState("已支付");
        dto.setAmount("20.00");
        dto.setNum("x1");
        dto.setPayed("20.00");

        // Clearing first keeps the list at exactly five entries on a repeated call, instead of
        // letting it grow by five each time.
        data.clear();
        data.add(dto);
        data.add(dto);
        data.add(dto);
        data.add(dto);
        data.add(dto);
    }

    private void loadMallIndexListData(String articleType, int pageNumber) {

    }

    /**
     * A negative position redraws the whole list and any other value redraws that row only; for
     * example -1 calls notifyDataSetChanged and 3 calls notifyItemChanged(3). The call is posted,
     * so it runs after the current code returns, and nothing happens while the adapter is still
     * null.
     */
    private void refreshAdapter(int position) {
        if (mHandler != null && mAdapter != null) {
            mHandler.post(() -> {
                //  判断加载内容还是刷新
                if (position < 0) {
                    mAdapter.notifyDataSetChanged();
                } else {
                    mAdapter.notifyItemChanged(position);
                }
            });

        }
    }

    /**
     * An inner, non-static class, so each instance is tied to a fragment instance, which `new`
     * inside the fragment supplies. Every field is display text, for example amount "20.00" and
     * num "x1".
     */
    public class MallNeighMyOrderDto {
        private String title;
        private String content;
        private String img;
        private String date;
        private String state;
        private String amount;
        private String num;
        private String payed;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getPayed() {
            return payed;
        }

        public void setPayed(String payed) {
            this.payed = payed;
        }
    }
}
