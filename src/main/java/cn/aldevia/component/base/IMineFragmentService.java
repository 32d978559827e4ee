/*
 * A fragment service marker with no members beyond IFragmentService.
 */
package cn.aldevia.component.base;

public interface IMineFragmentService extends IFragmentService {
}
