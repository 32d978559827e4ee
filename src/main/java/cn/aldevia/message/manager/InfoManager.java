/*
 * Fetches paged information messages for a project from the estate API, caches the bodies of some
 * of them in memory, and lets UI components look those bodies up by type and message id. Each list
 * method reads a release point id from the message config, builds a request through getMessages,
 * and runs the converted ParkMessageData through a ParkMessageDataConsumer before handing it to
 * the caller's callback. The consumer moves each body whose content source is 1 into infoMap and
 * blanks it on the list item, so readers must call getMessageContent for the body. The
 * read-marking calls and refreshMessageState pass changes back to the API or out to listeners.
 */
package cn.aldevia.message.manager;

import android.text.TextUtils;
import android.util.SparseArray;

import cn.aldevia.api.base.EntityConverter;
import cn.aldevia.api.model.common.Error;
import cn.aldevia.base.interfaces.OnResponseCallback;
import cn.aldevia.component.ComponentServiceFactory;
import cn.aldevia.component.base.IHomePageFragmentService;
import cn.aldevia.component.base.ISmartHomePageFragmentService;
import cn.aldevia.estate.api.component.DefaultApiObserver;
import cn.aldevia.estate.api.models.informationapi.request.RequestInformationGetInformationList;
import cn.aldevia.estate.api.models.informationapi.request.RequestInformationSetInformationRead;
import cn.aldevia.estate.api.models.informationapi.response.ResponseInformationGetInformationList;
import cn.aldevia.estate.api.models.informationapi.response.ResponseInformationRead;
import cn.aldevia.estate.api.modules.estate.EstateApiRepository;
import cn.aldevia.message.MessageAppDelegate;
import cn.aldevia.message.converter.ParkMessageDataConverter;
import cn.aldevia.message.events.RefreshMessageEvent;
import cn.aldevia.message.model.ParkMessage;
import cn.aldevia.message.model.ParkMessageData;
import cn.aldevia.restful.api.CommonQuery;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 使用{@link InfoManager#getInstance()} 获取对象引用
 */
public class InfoManager {

    /**
     * 首页社会公告
     */
    public static final int TYPE_HOME_SOCIAL_NOTICE = 0;

    /**
     * 首页楼宇广告
     */
    public static final int TYPE_HOME_ADVERTISEMENT = 1;

    /**
     * 个人中心-社会公告
     */
    public static final int TYPE_CENTER_SOCIAL_NOTICE = 10;

    /**
     * Per-type cache of message bodies: the key is one of the TYPE_ constants and the value maps
     * message id to content. Only ParkMessageDataConsumer writes to it, through saveMessageContent
     * and clearMessageContents. Home social notices are stored under TYPE_CENTER_SOCIAL_NOTICE, so
     * key TYPE_HOME_SOCIAL_NOTICE never gets an entry.
     */
    private SparseArray<Map<String, String>> infoMap = new SparseArray<>();

    /**
     * Holder idiom: the JVM creates sInstance when Holder is first initialised, which happens on
     * the first getInstance call, so the single instance needs no locking.
     */
    private static class Holder {
        private static final InfoManager sInstance = new InfoManager();
    }

    private InfoManager() {
    }

    public static InfoManager getInstance() {
        return InfoManager.Holder.sInstance;
    }

    /**
     * Loads building adverts from the banner release point and caches their bodies under
     * TYPE_HOME_ADVERTISEMENT. A fetch at offset 0 clears that cache first, so reloading from the
     * top drops bodies of adverts that are no longer returned. The callback is called without a
     * null check, so it must not be null.
     */
    public void getHomeAdvertisementList(String projectId, int offset, int limit, final OnResponseCallback<ParkMessageData> callback) {
        String bannerId = MessageAppDelegate.getMessageConfig().getPublishBannerId();
        getMessages(projectId, bannerId, offset, limit)
                .doOnNext(new ParkMessageDataConsumer(TYPE_HOME_ADVERTISEMENT, offset))
                .subscribe(new DefaultApiObserver<ParkMessageData>() {
                    @Override
                    public void onSuccess(ParkMessageData parkMessageDataResponse) {
                        callback.onSuccess(parkMessageDataResponse);
                    }

                    // The error code and description from the observer's Error are passed to the
                    // callback unchanged.
                    @Override
                    public void onFail(Error error, Throwable throwable) {
                        callback.onFailed(error.getErrorCode(), error.getErrorDescStr());
                    }
                });
    }

    /**
     * Loads social notices from the social-message release point. The consumer is built without an
     * offset and, because its type is TYPE_HOME_SOCIAL_NOTICE, never clears anything: bodies are
     * added to the TYPE_CENTER_SOCIAL_NOTICE cache, where the center list can also read them.
     */
    public void getHomeSocialNoticeList(String projectId, int offset, int limit, final OnResponseCallback<ParkMessageData> callback) {
        String socialMessageId = MessageAppDelegate.getMessageConfig().getPublishSocialMessageId();
        getMessages(projectId, socialMessageId, offset, limit)
                .doOnNext(new ParkMessageDataConsumer(TYPE_HOME_SOCIAL_NOTICE))
                .subscribe(new DefaultApiObserver<ParkMessageData>() {
            @Override
            public void onSuccess(ParkMessageData parkMessageDataResponse) {
                callback.onSuccess(parkMessageDataResponse);
            }

            @Override
            public void onFail(Error error, Throwable throwable) {
                callback.onFailed(error.getErrorCode(), error.getErrorDescStr());
            }
        });
    }

    /**
     * Uses the same release point as the home social notices, but a fetch at offset 0 empties the
     * TYPE_CENTER_SOCIAL_NOTICE cache before refilling it.
     */
    public void getCenterSocialNoticeList(String projectId, final int offset, final int limit, final OnResponseCallback<ParkMessageData> callback) {
        String socialMessageId = MessageAppDelegate.getMessageConfig().getPublishSocialMessageId();
        getMessages(projectId, socialMessageId, offset, limit)
                .doOnNext(new ParkMessageDataConsumer(TYPE_CENTER_SOCIAL_NOTICE, offset))
                .subscribe(new DefaultApiObserver<ParkMessageData>() {
                    @Override
                    public void onSuccess(ParkMessageData parkMessageDataResponse) {
                        callback.onSuccess(parkMessageDataResponse);
                    }

                    @Override
                    public void onFail(Error error, Throwable throwable) {
                        callback.onFailed(error.getErrorCode(), error.getErrorDescStr());
                    }
                });
    }

    /**
     * Marks the given information ids as read for the project; on success the callback receives
     * the msg field of the response. A null callback is accepted because both paths check it.
     */
    public void setMessageRead(String projectId, List<String> ids, final OnResponseCallback<String> callback) {
        RequestInformationSetInformationRead requestInformationSetInformationRead = new RequestInformationSetInformationRead(ids);
        EstateApiRepository.getInstance().putInformationSetInformationRead(projectId, requestInformationSetInformationRead).subscribe(new DefaultApiObserver<ResponseInformationRead>() {
            @Override
            public void onSuccess(ResponseInformationRead responseInformationRead) {
                if (callback != null)
                    callback.onSuccess(responseInformationRead.msg);
            }

            @Override
            public void onFail(Error error, Throwable throwable) {
                if (callback != null)
                    callback.onFailed(error.getErrorCode(), error.getErrorDescStr());
            }
        });
    }

    /**
     * Works like setMessageRead but sends no id list, using the repository's set-all call for the
     * project.
     */
    public void setAllMessageRead(String projectId, OnResponseCallback<String> callback) {
        EstateApiRepository.getInstance().putInformationSetAllInformationRead(projectId).subscribe(new DefaultApiObserver<ResponseInformationRead>() {
            @Override
            public void onSuccess(ResponseInformationRead responseInformationRead) {
                if (callback != null)
                    callback.onSuccess(responseInformationRead.msg);
            }

            @Override
            public void onFail(Error error, Throwable throwable) {
                if (callback != null)
                    callback.onFailed(error.getErrorCode(), error.getErrorDescStr());
            }
        });
    }

    /**
     * True only when a non-empty body is cached for this type and id. A missing map, a missing id
     * or a stored empty string all give false.
     */
    public boolean hasMessageContent(int type, String messageId) {
        return !TextUtils.isEmpty(getMessageContent(type, messageId));
    }

    /**
     * Uses a raw Map lookup, so the value is cast to String. Returns an empty string instead of
     * null when nothing is cached, so callers can use the result without a null check.
     */
    public String getMessageContent(int type, String messageId) {
        Map messageContentMap = infoMap.get(type);
        String content = null != messageContentMap ? (String) messageContentMap.get(messageId) : null;
        return null != content ? content : "";
    }

    /**
     * 有新的消息 * @param type
     */
    public void refreshMessageState(int type, String messageId) {
        // Notifies both home page services when they are registered in ComponentServiceFactory,
        // and then any EventBus subscribers of RefreshMessageEvent, passing type and id unchanged.
        // A service that is not registered is skipped without error.
        final IHomePageFragmentService iHomePageFragmentService = ComponentServiceFactory.getInstance()
                .getComponentService(IHomePageFragmentService.class);
        if (iHomePageFragmentService != null) {
            iHomePageFragmentService.onMessageStateRefresh(type, messageId);
        }

        final ISmartHomePageFragmentService iSmartHomePageFragmentService = ComponentServiceFactory.getInstance()
                .getComponentService(ISmartHomePageFragmentService.class);
        if (iSmartHomePageFragmentService != null) {
            iSmartHomePageFragmentService.onMessageStateRefresh(type, messageId);
        }

        EventBus.getDefault().post(new RefreshMessageEvent(type, messageId));
    }

    /**
     * Empties the map for the type but keeps the map object in infoMap. A type that was never
     * saved has no map, so nothing happens.
     */
    private void clearMessageContents(int type) {
        Map messageContentMap = infoMap.get(type);
        if(null != messageContentMap) {
            messageContentMap.clear();
        }
    }

    /**
     * Creates the map for a type on first use. A null content is not stored, so a lookup for that
     * id falls back to the empty string. A repeated id overwrites the earlier body.
     */
    private void saveMessageContent(int type, String messageId, String content) {
        Map messageContentMap = infoMap.get(type);
        if(null == messageContentMap) {
            messageContentMap = new HashMap<String, String>();
            infoMap.put(type, messageContentMap);
        }
        if(content != null) {
            messageContentMap.put(messageId, content);
        }
    }

    /**
     * Side-effect step in the fetch pipelines. It runs on each emitted ParkMessageData before the
     * callback sees it, so the caller receives items whose cached bodies have already been moved
     * out.
     */
    private class ParkMessageDataConsumer implements Consumer<ParkMessageData> {

        int type;

        /**
         * Stays 0 when the one-argument constructor is used. Only types other than
         * TYPE_HOME_SOCIAL_NOTICE read it.
         */
        int offset;

        ParkMessageDataConsumer(int type) {
            this.type = type;
        }

        ParkMessageDataConsumer(int type, int offset) {
            this.type = type;
            this.offset = offset;
        }

        @Override
        public void accept(ParkMessageData parkMessageData) throws Exception {
            // A null list leaves the cache untouched, and no clearing happens even at offset 0.
            if(parkMessageData.getList() != null) {
                int saveType = type;
                // A non-home-social fetch at offset 0 replaces its cache; later pages add to it.
                // Home social notices add to the center cache without clearing it.
                if(type != TYPE_HOME_SOCIAL_NOTICE) {
                    if(offset == 0) {
                        clearMessageContents(type);
                    }
                } else {
                    saveType = TYPE_CENTER_SOCIAL_NOTICE;
                }
                for (ParkMessage parkMessage : parkMessageData.getList()) {
                    // Only messages with content source 1 are cached; the others keep their
                    // content on the item. Example: a page with message a (source 1) and message b
                    // (source 0) stores a's body, sets a's content to empty and leaves b as it is.
                    if(parkMessage.getContentSource() == 1) {
                        saveMessageContent(saveType, parkMessage.getMessageId(), parkMessage.getMessageContent());
                        parkMessage.setMessageContent("");//云端的信息不会保存到消息列表的数据模型中
                    }
                }
            }
        }
    }

    /**
     * Builds a paged list request sorted by release_time, newest first, and converts the
     * response's data field with the ParkMessageDataConverter obtained from EntityConverter. Each
     * public fetch method attaches its consumer with doOnNext and then subscribes.
     */
    private Observable<ParkMessageData> getMessages(String projectId, String releasePointId, int offset, int limit) {
        RequestInformationGetInformationList requestData = new RequestInformationGetInformationList();
        requestData.offset = offset;
        requestData.limit = limit;
        Map<String, String> order = new HashMap<>();
        order.put("release_time", CommonQuery.Order.DESCEND.getValue());
        requestData.order = order;
        return EstateApiRepository.getInstance().postInformationGetInformationList(
                projectId, releasePointId, requestData)
                .map(new Function<ResponseInformationGetInformationList, ParkMessageData>() {
                    @Override
                    public ParkMessageData apply(ResponseInformationGetInformationList responseInformationGetInformationList) throws Exception {
                        return EntityConverter.getConverter(ParkMessageDataConverter.class).convert(responseInformationGetInformationList.data);
                    }
                });
    }

}
