/*
 * Scans for BLE door devices of two kinds and opens them, one kind through LibDevModel and the
 * other through LopeAPI. scanDevice runs a platform LE scan that collects matches into a shared
 * static list and reports them through ScanCallback, and a main-looper handler ends the scan after
 * the requested time. openDoor picks its branch from the JSON keys present. The LopeAPI branch
 * opens at once if the last scan recorded the lock's firmware version; otherwise it scans and
 * opens when that lock is detected. All state is static, including the busy flag and a timestamp
 * queue that limits scans.
 */
package com.example.blesdk;

import android.app.AppOpsManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.core.app.AppOpsManagerCompat;

import com.intelligoo.sdk.LibDevModel;
import com.intelligoo.sdk.LibInterface;
import com.dranoto.smartlife.frame.model.Access;
import com.dranoto.smartlife.frame.model.Lock;
import com.dranoto.smartlife.sdk.ILopeStateListener;
import com.dranoto.smartlife.sdk.LopeAPI;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class BleSdk implements ILopeStateListener {
	public static final int operteing=-107;
	public static final int SUCCESS=0;
	/**
	 * Times of accepted scans. scanDevice and openDoor's LopeAPI scan share this queue, so both
	 * count toward one limit.
	 */
	public static CommonLinkQueue<Long> linkQueue;
	private static final int LOPETECH_DEVICE = 0;
	private static final int THIMOO_DEVICE = 1;
	/**
	 * While this is true, scanDevice and openDoor return -107. openDoor sets it; stopScan,
	 * openDoor's early exits and the LibDevModel and LopeAPI result, fail, scan-together and
	 * disconnect callbacks clear it.
	 */
	private static boolean pressed=false;
	private static Context mContext = null;
	private static final int STOP_SCAN = 1;
	
	/**
	 * Serial keys already seen in this scan, so each device reaches onScanDevice only once.
	 */
	static ArrayList<String> tmpList = new ArrayList<>();
	/**
	 * Holds the last scan's devices plus locks added by onScanDetectedImmediately; openDoor reads
	 * firmware versions from it.
	 */
	private static List<ScanDevice> list = new ArrayList<>();
	private static ScanCallback mScanCallback = null;
	private static OpenCallback mOpencallback = null;
	private static initCallback mInitcallback = null;
	private static int FwVersion=0;

	private static boolean mimmediately;
	private static int mscanTime;

	/**
	 * Pending LopeAPI target, read by onScanDetectedImmediately.
	 */
	private static String deviceMac="";
	private static String key="";
	public static boolean automaticallyTurnOnBluetoothEnable = true;

	/**
	 * Returns, in check order: -107 if busy, -100 if initBle fails, -123 on API 23+ without the
	 * location ops, -112 if throttled, -1 if starting the scan throws, else 0.
	 */
	public static int scanDevice(Context mContext,boolean immediately, int scanTime,ScanCallback callback){
		if(pressed){
			return -107;
		}
		if(!initBle(mContext)){//设备不支持或是未开启蓝牙未开启【自动开启】
			return -100;
		}
		if(Build.VERSION.SDK_INT>=23){
			boolean permisson=checkLocationPermission(mContext);
			if(!permisson){
				return -123;
			}
		}
		// Rate limit on API 24+ only. With fewer than five stored times, a call just records its
		// time. With five, the call is refused when the value from getFront is under 30 s old.
		// Example: getFront 25 000 ms ago gives -112; at 31 000 ms ago the new time is enqueued
		// and dequeue is called.
		if(Build.VERSION.SDK_INT>=24){
			if(linkQueue!=null){
				if(linkQueue.size()>=5){
					Long now = System.currentTimeMillis();//当前毫秒数

					Long first = linkQueue.getFront();//获取队列中最小毫秒数
					Log.d("lin_linkQueue_getFront"        , "                                                    ");
					Log.d("lin_linkQueue_getFront"        , ""+String.valueOf(linkQueue.getFront()));
					Log.d("lin_linkQueue_now"        , ""+now);
					Long  interval= now - first;
					//，从链表里面删除最小的数据，插入现在的毫秒数
					Log.d("lin_linkQueue_interval"        , ""+interval);
					if(interval<30*1000){
                        return  -112;//扫描过频繁
					}else{
                          linkQueue.enqueue(now);
						  linkQueue.dequeue();
					}

				}else{
					linkQueue.enqueue(System.currentTimeMillis());
				}
			}else {
					linkQueue=new CommonLinkQueue<Long>();
					linkQueue.enqueue(System.currentTimeMillis());
			}

		}
		try {
			list.clear();
			tmpList.clear();
			mimmediately = immediately;
			mscanTime = scanTime;
			mScanCallback = callback;
			// The parameter hides the static field, and the delayed STOP_SCAN message needs the
			// stored context.
			BleSdk.mContext =mContext;
			BluetoothManager manager = (BluetoothManager) mContext.getSystemService(Context.BLUETOOTH_SERVICE);
			BluetoothAdapter mBluetoothAdapter = manager.getAdapter();
			mBluetoothAdapter.startLeScan(LeScanCallback);
			// Drops an earlier scan's pending stop, so that stop can't end this scan early.
			mHandler.removeMessages(STOP_SCAN);
			mHandler.sendEmptyMessageDelayed(STOP_SCAN, mscanTime);
			// The flag keeps its value: callers open a door found while the scan still runs.
			setPressed("scanDevice",pressed);
		} catch (Exception e) {
			return -1;
		}
		return SUCCESS;
	}

	/**
	 * Removing STOP_SCAN first keeps a manual stop from being followed by a timed one. The
	 * callback receives the shared static list itself, which the next scanDevice call clears.
	 */
	public static int stopScan(Context mContext) {
		mHandler.removeMessages(STOP_SCAN);
		setPressed("stopScan",false);
		BluetoothManager manager = (BluetoothManager) mContext.getSystemService(Context.BLUETOOTH_SERVICE);
		BluetoothAdapter mBluetoothAdapter = manager.getAdapter();
		mBluetoothAdapter.stopLeScan(LeScanCallback);
		if (mScanCallback != null) {
			mScanCallback.onScanResult(list);
		}
		return SUCCESS;
	}

	/**
	 * Returns -107, -100 or -123 as scanDevice does, -103 for a null callback, -1 for a bad model
	 * or an exception, a non-zero LibDevModel code, -112 if throttled, and 0 otherwise. A null
	 * JSON, or one with neither key set, starts nothing.
	 */
	public static int  openDoor(Context mContext,JSONObject jsonObject,OpenCallback openCallback){
		if(pressed){
			return -107;
		}
		if(!initBle(mContext)){//设备不支持或是未开启蓝牙未开启【自动开启】
			return -100;
		}
		if(Build.VERSION.SDK_INT>=23){
			boolean permisson=checkLocationPermission(mContext);
			if(!permisson){
				return -123;
			}
		}
		if(openCallback ==null){
			return -103;
		}
		if(jsonObject !=null){
			try{
				mOpencallback=openCallback;
				// On success, pressed stays set until opendoorCallback clears it; each failure
				// path clears it before returning.
				if(jsonObject.has("devSn")&&jsonObject.has("devMac")&&jsonObject.has("KeyType")&&jsonObject.has("appEkey")){
					setPressed("opendoor TM",true);
					LibDevModel model=getLibDevModel(jsonObject);
					if(model==null){
						setPressed("opendoor TM model",false);
						return -1;
					}
					// When this returns 0, a JSON that holds both key sets also runs the LopeAPI
					// branch.
					int ret=LibDevModel.openDoor(mContext,model,opendoorCallback);
					if(ret!=SUCCESS){
						setPressed("opendoor TM ret",false);
						return ret;
					}
				}
				if(jsonObject.has("Mac")&&jsonObject.has("Key")){
					setPressed("opendoor NPD",true);
					deviceMac=jsonObject.optString("Mac");
					key=jsonObject.optString("Key");
					FwVersion=0;
					// Example: if list holds this Mac with version 3, openLock runs at once. If
					// there is no match, or the version is 0, a 5000 ms LopeAPI scan starts
					// instead, and onScanDetectedImmediately does the open.
					for(int i=0;i<list.size();i++){
						if(list.get(i).getMac().equals(deviceMac)){
							FwVersion=list.get(i).getVersion();
							break;
						}
					}
					if(FwVersion !=0){
						LopeAPI.get().openLock(deviceMac, key, FwVersion);
					}else{
						// Uses the same throttle as scanDevice on the shared linkQueue; the
						// throttled exit clears pressed itself.
						if(Build.VERSION.SDK_INT>=24){
								if(linkQueue!=null){
									if(linkQueue.size()>=5){
										Long now = System.currentTimeMillis();//当前毫秒数

										Long first = linkQueue.getFront();//获取队列中最小毫秒数
										Long  interval= now - first;
										//，从链表里面删除最小的数据，插入现在的毫秒数
										if(interval<30*1000){
											setPressed("opendoor NPD throttled",false);
											return  -112;//扫描过频繁
										}else{
											linkQueue.enqueue(now);
											linkQueue.dequeue();
											LopeAPI.get().startScan(5000, true);
										}

									}else{
										linkQueue.enqueue(System.currentTimeMillis());
										LopeAPI.get().startScan(5000, true);
									}
								}else {
									linkQueue=new CommonLinkQueue<Long>();
									linkQueue.enqueue(System.currentTimeMillis());
									LopeAPI.get().startScan(5000, true);
								}
							}else{
								LopeAPI.get().startScan(5000, true);
							}
					}
					return SUCCESS;
				}

			}catch (Exception e){
				e.printStackTrace();
				return -1;
			}
		}
		return SUCCESS;
	}

	/**
	 * Passes the device kind THIMOO_DEVICE (1) first and the SDK's type value second.
	 * mOpencallback must already have been stored by openDoor.
	 */
	static final LibInterface.ManagerCallback  opendoorCallback=new LibInterface.ManagerCallback() {
		@Override
		public void setResult(int type, Bundle bundle) {
			setPressed("opendoor TM  callback",false);
			mOpencallback.onOpendoorResult(THIMOO_DEVICE, type);
		}
	};

	/**
	 * Registers this instance as LopeAPI's listener, so LopeAPI's events reach the handlers below,
	 * which work only on static fields. mInitcallback is stored before init so the init result can
	 * be delivered.
	 */
	public void initSDK(Context context,String appid,initCallback initCallback){
		mInitcallback=initCallback;
		LopeAPI.create(context,true);
		LopeAPI.get().setListener(this);
		LopeAPI.get().init(appid);
	}

	/**
	 * A missing or mistyped required field is logged and null is returned. cardno is optional
	 * and becomes an empty string when absent.
	 */
	private static LibDevModel getLibDevModel(JSONObject devObj) {
		LibDevModel libDevmodel = new LibDevModel();
		try {
			libDevmodel.devSn = devObj.getString("devSn");
			libDevmodel.devMac = devObj.getString("devMac");
			libDevmodel.keyType = devObj.getInt("KeyType");
			libDevmodel.eKey = devObj.getString("appEkey");
			libDevmodel.cardno = devObj.optString("cardno");
			libDevmodel.devType = 10;
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
		return libDevmodel;
	}

	private static BluetoothAdapter.LeScanCallback LeScanCallback = new BluetoothAdapter.LeScanCallback() {
		@Override
		public void onLeScan(final BluetoothDevice device, int rssi, byte[] scanRecord) {
			// Offsets up to 29 are read below, which is why the record must be at least 30 bytes.
			if(scanRecord != null && scanRecord.length >= 30 && device != null){
				boolean isThinmoo = false, isLock = false;
				if (scanRecord[5] == (byte) 0xb8 && scanRecord[6] == (byte) 0x5c
						&& scanRecord[15] == (byte) 0x0e && scanRecord[16] == (byte) 0x09) {
					isThinmoo = true;
				}
				if ((scanRecord[5] == (byte) 0xe7 && scanRecord[6] == (byte) 0xfe) || (device.getName() != null && device.getName().equals("door"))) {
					isLock = true;// 门锁
				}
				//thinmoo device or lock
				if (isThinmoo || isLock){
					// Ten bytes from offset 20, decoded with the platform charset, serve only as
					// the de-duplication key.
					byte[] temp_devSn = new byte[10];
					System.arraycopy(scanRecord, 20, temp_devSn, 0, temp_devSn.length);
					String devSn = new String(temp_devSn);

					// Unless immediately was set, nothing is recorded or reported.
					if (mimmediately) {
						if (!tmpList.contains(devSn)) {
							tmpList.add(devSn);
							ScanDevice scanDevice = new ScanDevice();
							// A record that matches both kinds counts as THIMOO_DEVICE, which
							// takes its serial from the device name. The other kind takes its MAC
							// and firmware version from LopeAPI's parse of the record.
							if(isThinmoo){
								scanDevice.setType(THIMOO_DEVICE);
								scanDevice.setDevSn(getDeviceSn(device.getName()));
								scanDevice.setMac(device.getAddress());
								scanDevice.setName(device.getName());
								scanDevice.setRssi(rssi);
							}else{
								Lock lock= LopeAPI.get().parseAdvertisementData(scanRecord);
								scanDevice.setType(LOPETECH_DEVICE);
								scanDevice.setMac(lock.getMac());
								scanDevice.setRssi(rssi);
								scanDevice.setVersion(lock.getFwVersion());
								scanDevice.setName(device.getName());
							}
							list.add(scanDevice);
							mScanCallback.onScanDevice(scanDevice);
						}
					}
				}
			}
		}
	};

	@Override
	public void onScanning() {

	}

	/**
	 * Clears pressed and reports LOPETECH_DEVICE together with the failure value.
	 */
	@Override
	public void onScanFail(int i) {
		setPressed("opendoor NPD ScanFail",false);
		mOpencallback.onOpendoorResult(LOPETECH_DEVICE, i);
	}

	/**
	 * Acts only on the MAC that openDoor stored. Adding the lock to list lets a later openDoor for
	 * that MAC skip the scan.
	 */
	@Override
	public void onScanDetectedImmediately(Lock lock) {
		if(lock.getMac().equals(deviceMac)){
			ScanDevice device=new ScanDevice();
			device.setVersion(lock.getFwVersion());
			device.setMac(lock.getMac());
			device.setType(0);
			device.setRssi(lock.getRssi());
			list.add(device);
			LopeAPI.get().stopScan();
			FwVersion=lock.getFwVersion();
			LopeAPI.get().openLock(deviceMac, key, FwVersion);
		}
	}

	@Override
	public void onScanDetectedTogether(List<Lock> list) {
		Log.d("test", "执行了扫描结束总体回调");
		setPressed("opendoor NPD onScanDetectedTogether",false);
	}

	@Override
	public void onConnected() {

	}

	@Override
	public void onDisconnected() {
		setPressed("NPD device disconnected",false);
	}

	@Override
	public void onTagAccessNotify(List<Access> list) {

	}

	@Override
	public void onOpenSuccess() {
		setPressed("opendoor NPD success callback",false);
		mOpencallback.onOpendoorResult(LOPETECH_DEVICE, SUCCESS);
	}

	@Override
	public void onOpenFailed(int i) {
		setPressed("opendoor NPD fail callback",false);
		mOpencallback.onOpendoorResult(LOPETECH_DEVICE,i);
	}

	/**
	 * Reports 0 here, and 1 in onInitFail, to the callback that initSDK stored.
	 */
	@Override
	public void onInitSuccess() {
		Log.d("init","success");
		mInitcallback.oninitResult(0);
	}

	@Override
	public void onInitFail() {
		Log.e("init","error");
		mInitcallback.oninitResult(1);
	}

	@Override
	public void onSetLockSetSuccess() {

	}

	@Override
	public void onSetLockSetFail() {

	}

	/**
	 * Example: for ABC-0123456789 the index is 3, and the substring from 4 is 0123456789, ten
	 * digits, so it is returned. With no '-', indexOf gives -1 and the whole trimmed name is
	 * tested.
	 */
	private static String getDeviceSn(String devName) {
		if (devName == null) {
			return null;
		}
		int indevOfSep = devName.indexOf('-');
		if (checkDeviceSn(devName.trim().substring(indevOfSep + 1))){
			return devName.trim().substring(indevOfSep + 1);
		}
		return null;
	}

	/**
	 * True only for exactly ten ASCII digits; null and empty input give false.
	 */
	private static boolean checkDeviceSn(String devName) {
		if (devName == null || devName.length() == 0) {
			return false;
		}
		Pattern p = Pattern.compile("^\\d{10}$");
		Matcher m = p.matcher(devName);
		return m.matches();
	}

	/**
	 * Returns false without BLE support or an adapter. A disabled adapter fails unless
	 * automaticallyTurnOnBluetoothEnable is set. In that case enable()'s result is returned, after
	 * a 500 ms sleep on the calling thread when it is true.
	 */
	static boolean initBle(Context context) {
		if(!context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
			return false;
		}
		final BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
		final BluetoothAdapter bleAdapter = manager.getAdapter();
		if (bleAdapter == null) {
			return false;
		} else if (!bleAdapter.isEnabled()) {
			if (automaticallyTurnOnBluetoothEnable) {
				boolean opened = bleAdapter.enable();
				if (opened) {
					try {
						Thread.sleep(500);
					} catch (InterruptedException e) {}
				}
				return opened;
			}
			return false;
		}
		return true;
	}

	/**
	 * Fails only when either op code answers MODE_IGNORED; any other answer, including checkOp's
	 * -1, passes.
	 */
	private static boolean checkLocationPermission(Context context) {
		int checkResult = checkOp(context, 2, "android:fine_location");
		int checkResult2 = checkOp(context, 1, "android:fine_location");
		if (AppOpsManager.MODE_IGNORED != checkResult && AppOpsManager.MODE_IGNORED != checkResult2) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Returns -1 below API 19. Otherwise it calls the app-ops service's checkOp(int, int, String)
	 * by reflection, passing Binder.getCallingUid(). opString is used only by the API 23+ noteOp
	 * fallback after a reflection failure.
	 */
	public static int checkOp(Context context, int op, String opString) {
		int version = Build.VERSION.SDK_INT;
		if (version >= 19) {
			Object object = context.getSystemService(Context.APP_OPS_SERVICE);
			Class c = object.getClass();
			try {
				Class[] cArg = new Class[3];
				cArg[0] = Integer.TYPE;
				cArg[1] = Integer.TYPE;
				cArg[2] = String.class;
				Method lMethod = c.getDeclaredMethod("checkOp", cArg);
				return (Integer) lMethod.invoke(object, op, Binder.getCallingUid(), context.getPackageName());
			} catch (Exception e) {
				e.printStackTrace();

				if (Build.VERSION.SDK_INT >= 23) {
					return AppOpsManagerCompat.noteOp(context, opString, context.getApplicationInfo().uid, context.getPackageName());
				}
				return -1;
			}
		}
		return -1;
	}

	public static boolean isLocServiceEnable(Context context) {
		LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
		boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
		return (gps || network);
	}

	/**
	 * This handler runs on the main looper, so a timed STOP_SCAN runs stopScan on the main thread.
	 */
	private static Handler mHandler = new Handler(Looper.getMainLooper()) {
		public void handleMessage(android.os.Message msg) {
			if (msg.what == STOP_SCAN) {
				stopScan(mContext);
			}
		};
	};

	public static class ScanDevice implements Comparable<ScanDevice> {
		String mac;
		/**
		 * The value is boxed, so setRssi must be called before getRssi or compareTo; every
		 * construction shown here does call it.
		 */
		Integer rssi;
		int version;
		int type;
		String devSn;
		String name;

		public String getDevSn() {
			return devSn;
		}

		public void setDevSn(String devSn) {
			this.devSn = devSn;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}


		public String getMac() {
			return mac;
		}

		public void setMac(String mac) {
			this.mac = mac;
		}

		public int getRssi() {
			return rssi;
		}

		public void setRssi(int rssi) {
			this.rssi = rssi;
		}

		public int getVersion() {
			return version;
		}

		public void setVersion(int version) {
			this.version = version;
		}

		public int getType() {
			return type;
		}

		public void setType(int type) {
			this.type = type;
		}

		@Override
		public int compareTo(ScanDevice another) {
			// Both rssi values are made absolute first. For example, -40 against -60
			// compares 40 with 60.
			return Integer.compare(Math.abs(this.rssi), Math.abs(another.getRssi()));
		}
	}

	public static interface ScanCallback {
		void onScanResult(List<ScanDevice> list);
		void onScanDevice(ScanDevice device);
	}

	/**
	 * Callers pass the device kind (0 or 1) first and the result value second.
	 */
	public static interface OpenCallback {
		void onOpendoorResult(int code,int type);
	}

	public static interface initCallback{
		void oninitResult(int code);
	}

	public static boolean isPressed() {
		return pressed;
	}

	public static void setPressed(String method_name,boolean pressed) {
		Log.d("lin_pressed_set",method_name+"----"+(pressed?"设定为正在执行中":"设定为 非正在执行"));
		BleSdk.pressed = pressed;
	}

}
