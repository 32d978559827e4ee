/*
 * A fragment service marker that adds nothing to IFragmentService.
 */
package cn.aldevia.component.base;

public interface IAssistantHouseFragmentService extends IFragmentService {
}
