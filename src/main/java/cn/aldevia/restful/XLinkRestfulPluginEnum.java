/*
 * Fixed integer codes for plugin feedback fields, read through getValue() rather than ordinal().
 */
package cn.aldevia.restful;

/**
 * 插件接口的数值枚举
 */
public class XLinkRestfulPluginEnum {

    /** 反馈处理状态 */
    public enum ProcessedStatus {
        UNPROCESSED(0), PROCESSING(1), PROCESSED(2);

        private final int value;

        ProcessedStatus(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /** 反馈来源身份 */
    public enum IdentitySource {
        /**
         * Codes start at 1, so they differ from ordinal().
         */
        USER(1), MANAGER(2);

        private final int value;

        IdentitySource(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
