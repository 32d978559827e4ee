/*
 * Holds the message module's settings: two publish IDs plus the module's resource adapter. Both
 * values are stored on a Builder and read back through it.
 */
package cn.aldevia.message;

import cn.aldevia.base.BaseAppConfig;
import cn.aldevia.message.contract.MessageAdapterContract;

/**
 * {@link BaseAppConfig}
 * 消息模块的 应用配置
 */
public class MessageConfig extends BaseAppConfig {

    /**
     * Private, so instances come only from Builder.build(), which passes the builder on to the
     * base class.
     */
    private MessageConfig(BaseBuilder builder) {
        super(builder);
    }

    public String getPublishSocialMessageId() {
        return getBuilder().publishSocialMessageId;
    }

    public String getPublishBannerId() {
        return getBuilder().publishBannerId;
    }

    @Override
    protected Builder getBuilder() {
        // Narrows the stored builder so the getters above can read its publish IDs. It relies on
        // build() having passed a Builder.
        return (Builder) super.getBuilder();
    }

    @Override
    public MessageAdapterContract getConfigAdapter() {
        // The adapter set on the base builder must implement MessageAdapterContract, as
        // OwnerMessageAdapter does, or this cast throws.
        return (MessageAdapterContract) super.getConfigAdapter();
    }

    public static final class Builder extends BaseAppConfig.BaseBuilder<Builder> {
        /**
         * These defaults stay in effect unless the matching setter is called before build().
         */
        private String publishSocialMessageId = "SQFW789456";
        private String publishBannerId = "BANNER789456";

        public Builder(BaseAppConfig.BaseBuilder builder) {
            super(builder);
        }

        public Builder setPublishSocialMessageId(String publishSocialMessageId) {
            this.publishSocialMessageId = publishSocialMessageId;
            return this;
        }

        /**
         * Unlike the other setter, this returns nothing, so it cannot be used inside a call chain.
         */
        public void setPublishBannerId(String publishBannerId) {
            this.publishBannerId = publishBannerId;
        }

        @Override
        public MessageConfig build() {
            return new MessageConfig(this);
        }
    }
}
