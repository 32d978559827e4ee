/*
 * Runs one add, remove, get or update operation on a gateway's categories, through either a local
 * or a cloud subtask. onStart checks that an action is set, and that a category is present for
 * every action except GET. doLocal and doCloud both call dispatchAction, which picks a builder
 * method by action and by a fromLocal flag. Each builder method copies fields of the shared
 * mCategory into the matching local or cloud subtask and attaches a listener. The listeners pass
 * subtask failures to setError and turn success into this task's List result: a one-element list
 * holding mCategory for changes, or the fetched list for GET.
 */
package cn.aldevia.sdk.v5.module.gateway;

import cn.aldevia.sdk.common.XLog;
import cn.aldevia.sdk.core.XLinkCoreException;
import cn.aldevia.sdk.core.java.cloud.XLinkGatewayCloudAddCategoryTask;
import cn.aldevia.sdk.core.java.cloud.XLinkGatewayCloudGetCategoryTask;
import cn.aldevia.sdk.core.java.cloud.XLinkGatewayCloudRemoveCategoryTask;
import cn.aldevia.sdk.core.java.cloud.XLinkGatewayCloudUpdateCategoryTask;
import cn.aldevia.sdk.core.java.local.XLinkGatewayLocalAddCategoryTask;
import cn.aldevia.sdk.core.java.local.XLinkGatewayLocalGetCategoryTask;
import cn.aldevia.sdk.core.java.local.XLinkGatewayLocalRemoveCategoryTask;
import cn.aldevia.sdk.core.java.local.XLinkGatewayLocalUpdateCategoryTask;
import cn.aldevia.sdk.core.model.GatewayQueryParams;
import cn.aldevia.sdk.core.model.XLinkCategory;
import cn.aldevia.sdk.core.model.XLinkCoreDevice;
import cn.aldevia.sdk.task.Task;
import cn.aldevia.sdk.task.TaskListenerAdapter;
import cn.aldevia.sdk.v5.module.XLinkGatewaySendPolicyTask;

import org.jetbrains.annotations.NotNull;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class XLinkGatewayCategoryHandleTask extends XLinkGatewaySendPolicyTask<List<XLinkCategory>> {

	private static final String TAG = "XLinkGatewayCategoryHandleTask";
	private HandleCategoryAction mAction;
	/**
	 * When true, add and update send the map from getDeviceMacPidMap as the devices; when false
	 * they send null for the devices.
	 */
	private boolean mIsModifyWithDevices;
	/**
	 * Shared by every branch: the change paths read it, and the modify listener returns it, with
	 * ADD also writing the new id into it. It may be null only for GET.
	 */
	private XLinkCategory mCategory;
	/**
	 * Passed unchanged to the GET subtasks; the other actions ignore it.
	 */
	private GatewayQueryParams mQueryParams;

	public XLinkGatewayCategoryHandleTask(Builder builder) {
		super(builder);
		this.mCategory = builder.mCategory;
		this.mAction = builder.mAction;
		this.mIsModifyWithDevices = builder.mIsModifyWithDevices;
		this.mQueryParams = builder.mQueryParams;
		setTaskName(TAG);
	}

	@Override
	public void onStart(Task<List<XLinkCategory>> task) {
		super.onStart(task);
		// Both checks report error code 400602. GET is exempt from the category check because
		// doGet handles a null category, while doAdd, doRemove and doUpdate read mCategory without
		// a null check.
		if (mAction == null) {
			setError(new XLinkCoreException("action can't be null", 400602));
		} else if (mCategory == null && mAction != HandleCategoryAction.GET) {
			setError(new XLinkCoreException("param category is null", 400602));
		}
	}

	@Override
	protected Task doLocal(@NotNull XLinkCoreDevice device) {
		// Same dispatch as doCloud, differing only in the fromLocal flag.
		return dispatchAction(device, mAction, true);
	}


	@Override
	protected Task doCloud(@NotNull XLinkCoreDevice device) {
		return dispatchAction(device, mAction, false);
	}


	private Task dispatchAction(@NotNull XLinkCoreDevice device, @NotNull HandleCategoryAction action, boolean fromLocal) {
		// The subtasks built below are bound to getDevice(); the device argument appears only in
		// this log line.
		XLog.d(TAG, action + " category=" + (mCategory != null ? mCategory.getName() : "null") + " info from gateway=" + device.getDeviceTag());
		switch (action) {
			case ADD:
				return doAdd(fromLocal);
			case REMOVE:
				return doRemove(fromLocal);
			case GET:
				return doGet(fromLocal);
			case UPDATE:
				return doUpdate(fromLocal);
			// Any action outside the four handled here yields no subtask.
			default:
				return null;
		}
	}

	private Task doAdd(boolean fromLocal) {
		final Task task;
		if (fromLocal) {
			// The local and cloud branches set the same fields and differ only in the subtask
			// class. The category type is narrowed to a byte, which keeps only its low 8 bits, so
			// a type of 300 would be sent as 44.
			task = XLinkGatewayLocalAddCategoryTask.newBuilder()
					.setCoreDevice(getDevice())
					.setCategoryName(mCategory.getName())
					.setCategoryType((byte) mCategory.getType())
					.setExtendData(mCategory.getExtendData())
					.setParentCategoryId(mCategory.getParentCategoryId())
					.setDevices(mIsModifyWithDevices ? mCategory.getDeviceMacPidMap() : null)
					.setListener(new CategoryModifyListener(HandleCategoryAction.ADD))
					.build();
		} else {
			task = XLinkGatewayCloudAddCategoryTask.newBuilder()
					.setCoreDevice(getDevice())
					.setCategoryName(mCategory.getName())
					.setCategoryType((byte) mCategory.getType())
					.setExtendData(mCategory.getExtendData())
					.setParentCategoryId(mCategory.getParentCategoryId())
					.setDevices(mIsModifyWithDevices ? mCategory.getDeviceMacPidMap() : null)
					.setListener(new CategoryModifyListener(HandleCategoryAction.ADD))
					.build();
		}
		return task;
	}

	private Task doRemove(boolean fromLocal) {
		final Task task;
		if (fromLocal) {
			// Removal sends only the category id; on success the listener returns the category as
			// it was given.
			task = XLinkGatewayLocalRemoveCategoryTask.newBuilder()
					.setCoreDevice(getDevice())
					.setCategoryId(mCategory.getCategoryId())
					.setListener(new CategoryModifyListener(HandleCategoryAction.REMOVE))
					.build();
		} else {
			task = XLinkGatewayCloudRemoveCategoryTask.newBuilder()
					.setCoreDevice(getDevice())
					.setCategoryId(mCategory.getCategoryId())
					.setListener(new CategoryModifyListener(HandleCategoryAction.REMOVE))
					.build();
		}
		return task;
	}

	private Task doGet(boolean fromLocal) {
		final Task task;
		if (fromLocal) {
			// With no category, a null id list is passed; otherwise the ids from
			// getChildrenCategoryId are passed, together with mQueryParams.
			task = XLinkGatewayLocalGetCategoryTask.newBuilder()
					.setCoreDevice(getDevice())
					.setCategoryIdList(mCategory == null ? null : mCategory.getChildrenCategoryId())
					.setQueryParams(mQueryParams)
					.setListener(new CategorySyncListener())
					.build();
		} else {
			task = XLinkGatewayCloudGetCategoryTask.newBuilder()
					.setCoreDevice(getDevice())
					.setCategoryIdList(mCategory == null ? null : mCategory.getChildrenCategoryId())
					.setQueryParams(mQueryParams)
					.setListener(new CategorySyncListener())
					.build();
		}
		return task;
	}

	private Task doUpdate(boolean fromLocal) {
		final Task task;
		if (fromLocal) {
			// Unlike add, update sends no category type; the device map follows
			// mIsModifyWithDevices just as in add.
			task = XLinkGatewayLocalUpdateCategoryTask.newBuilder()
					.setCoreDevice(getDevice())
					.setParentCategoryId(mCategory.getParentCategoryId())
					.setCategoryId(mCategory.getCategoryId())
					.setCategoryName(mCategory.getName())
					.setExtendData(mCategory.getExtendData())
					.setDevices(mIsModifyWithDevices ? mCategory.getDeviceMacPidMap() : null)
					.setListener(new CategoryModifyListener(HandleCategoryAction.UPDATE))
					.build();
		} else {
			task = XLinkGatewayCloudUpdateCategoryTask.newBuilder()
					.setCoreDevice(getDevice())
					.setParentCategoryId(mCategory.getParentCategoryId())
					.setCategoryId(mCategory.getCategoryId())
					.setCategoryName(mCategory.getName())
					.setExtendData(mCategory.getExtendData())
					.setDevices(mIsModifyWithDevices ? mCategory.getDeviceMacPidMap() : null)
					.setListener(new CategoryModifyListener(HandleCategoryAction.UPDATE))
					.build();
		}
		return task;
	}




	/**
	 * Turns the Integer result of an add, remove or update subtask into this task's outcome. The
	 * action it was built with picks the log message and decides whether the returned id is
	 * written back.
	 */
	private class CategoryModifyListener extends TaskListenerAdapter<Integer> {

		private HandleCategoryAction mAction;

		public CategoryModifyListener(@NotNull HandleCategoryAction action) {
			mAction = action;
		}

		@Override
		public void onError(Task<Integer> task, Throwable e) {
			// GET has no case here because only CategorySyncListener is attached for GET; each
			// listed case passes the error on unchanged.
			switch (mAction) {
				case ADD:
					XLog.d(TAG, "add category error = " + e);
					setError(e);
					break;
				case REMOVE:
					XLog.d(TAG, "remove category error = " + e);
					setError(e);
					break;
				case UPDATE:
					XLog.d(TAG, "update category error = " + e);
					setError(e);
					break;
			}
		}

		@Override
		public void onComplete(Task<Integer> task, Integer categoryId) {
			switch (mAction) {
				case ADD:
					XLog.d(TAG, "add category success");
					// Only ADD uses the returned id: a returned 17, for example, becomes
					// mCategory's id before the list is emitted. REMOVE and UPDATE ignore the
					// returned value.
					mCategory.setCategoryId(categoryId);
					setResult(Collections.singletonList(mCategory));
					break;
				case REMOVE:
					XLog.d(TAG, "remove category success");
					setResult(Collections.singletonList(mCategory));
					break;
				case UPDATE:
					XLog.d(TAG, "update category success");
					setResult(Collections.singletonList(mCategory));
					break;
			}

		}

	}

	/**
	 * Serves GET: the subtask's list becomes this task's result as it stands, with no filtering.
	 */
	private class CategorySyncListener extends TaskListenerAdapter<List<XLinkCategory>> {
		@Override
		public void onError(Task<List<XLinkCategory>> task, Throwable e) {
			XLog.d(TAG, "sync category info error = " + e);
			setError(e);
		}

		@Override
		public void onComplete(Task<List<XLinkCategory>> task, List<XLinkCategory> categoryList) {
			XLog.d(TAG, "sync category list success:" + categoryList.size());
			XLog.d(TAG, "sync category list:" + Arrays.toString(categoryList.toArray()));
			setResult(categoryList);
		}

	}




	public static Builder newBuilder() {
		return new Builder();
	}


	/**
	 * Fields start as null and false. Action and category are checked only in onStart, not at
	 * build time.
	 */
	public static final class Builder extends XLinkGatewaySendPolicyTask.Builder<XLinkGatewayCategoryHandleTask, Builder, List<XLinkCategory>> {
		private HandleCategoryAction mAction;
		private XLinkCategory mCategory;
		private boolean mIsModifyWithDevices;
		private GatewayQueryParams mQueryParams;
		private Builder() {
		}

		public Builder setAction(HandleCategoryAction action) {
			mAction = action;
			return this;
		}

		public Builder setCategory(XLinkCategory category) {
			mCategory = category;
			return this;
		}

		public Builder setModifyWithDevices(boolean modifyWithDevices) {
			mIsModifyWithDevices = modifyWithDevices;
			return this;
		}

		public Builder setQueryParams(GatewayQueryParams queryParams) {
			mQueryParams = queryParams;
			return this;
		}

		@Override
		public XLinkGatewayCategoryHandleTask build() {
			return new XLinkGatewayCategoryHandleTask(this);
		}
	}


}
