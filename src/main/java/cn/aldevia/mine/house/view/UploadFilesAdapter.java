package cn.aldevia.mine.house.view;

import android.os.Handler;

import cn.aldevia.base.widgets.ProcessImageView;
import cn.aldevia.mine.R;
import cn.aldevia.mine.house.model.UploadImage;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Shows upload thumbnails with a simulated progress bar. There is one Timer per item, kept in
 * mTimerMap until that item is removed or onDestroy runs.
 */
public class UploadFilesAdapter  extends BaseQuickAdapter<UploadImage, BaseViewHolder> {

    private Map<UploadImage, Timer> mTimerMap = new HashMap<>();

    /**
     * Bound to the looper of the thread that constructs the adapter, so the adapter must be built
     * on the main thread for refreshProgress to touch views safely.
     */
    private Handler mHandler = new Handler();

    public UploadFilesAdapter(List<UploadImage> data) {
        super(R.layout.item_upload_certification, data);
        // registered before any row is created: the adapter binds child clicks when it creates a row
        addChildClickViewIds(R.id.iv_cancel, R.id.layout_upload_failed);
    }

    /**
     * BRVAH 3.0.14 takes its RecyclerView in onAttachedToRecyclerView (used by getViewByPosition),
     * so there is nothing to keep here.
     */
    public void setRecyclerView(androidx.recyclerview.widget.RecyclerView recyclerView) {
    }

    @Override
    protected void convert(BaseViewHolder helper, UploadImage item) {
        ProcessImageView iv = helper.getView(R.id.iv_identify);
        // Caching is off on disk and in memory, so every bind reloads the image from
        // item.getUrl().
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true);

        iv.setProgress(item.getProgress());
        // A completed upload is always drawn full, whatever progress was stored.
        if (item.isUploadCompleted()){
            iv.setProgress(100);
        }
        Glide.with(helper.itemView.getContext())
                .load(item.getUrl())
                .apply(options)
                .into(iv);

        helper.setGone(R.id.layout_upload_failed, !item.isUploadFailed());
    }

    @Override
    public void remove(int position) {
        // Cancels first because the item, and through it its timer, is looked up by the position
        // being removed. cancelTimer also sets the item's progress to 100.
        cancelTimer(position);
        super.remove(position);
    }

    public void startUploadProgress(final int position) {
        final UploadImage item = getItem(position);
        if (null != item) {
            Timer timer = new Timer();
            // Simulated progress: advances 5% every 50 ms and stops once it reaches 90%
            TimerTask task = new TimerTask() {
                int progress = 0;
                @Override
                public void run() {

                    // After 90 the task keeps firing every 50 ms but does nothing, so a completion
                    // that arrives later only shows through convert() or cancelTimer().
                    if (progress >= 90) {
                        return;
                    }
                    // Completion jumps straight to 100, which also makes every later tick return
                    // early.
                    if (item.isUploadCompleted()){
                        progress = 100;
                    } else {
                        progress = progress + 5;
                    }
                    item.setProgress(progress);
                    // Runs on the Timer's own thread; the view update is posted to mHandler.
                    refreshProgress(item, progress);
                }
            };

            timer.schedule(task, 0, 50);

            // A retry replaces the item's earlier timer, which is stopped so only one drives it.
            Timer previous = mTimerMap.put(item, timer);
            if (null != previous) {
                previous.cancel();
            }
        }
    }

    private void refreshProgress(final UploadImage item, final int progress) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {

                // The row is looked up by the item's current position, which moves when an earlier
                // item is removed. Null when the row is not on screen (or the item was removed). The
                // progress is already stored in the item, so convert() draws it when the row is bound
                // again.
                ProcessImageView iv = (ProcessImageView) getViewByPosition(getItemPosition(item), R.id.iv_identify);
                if (null != iv) {
                    iv.setProgress(progress);
                }
            }
        });
    }

    private void cancelTimer(final int position) {
        UploadImage item = getItem(position);
        Timer timer = mTimerMap.get(item);
        if (null != timer) {
            timer.cancel();
        }
        if (null != item) {
            item.setProgress(100);
            notifyItemChanged(position);
        }
        mTimerMap.remove(item);
    }

    public void onDestroy(){
        for (Timer timer : mTimerMap.values()) {
            timer.cancel();
        }
    }

}
