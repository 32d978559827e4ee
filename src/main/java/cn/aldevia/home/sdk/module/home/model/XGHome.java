/*
 * Result type of HomeRepository.getHomeInfo; declares no members.
 */
package cn.aldevia.home.sdk.module.home.model;

public class XGHome {
}
