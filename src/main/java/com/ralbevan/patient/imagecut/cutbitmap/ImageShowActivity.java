/*
 * Lets the user pick one or several JPEG or PNG images from device storage, browsed by folder, and
 * returns them as this activity's result. onCreate reads the pick limit, binds a ChildAdapter to
 * childList and starts a background MediaStore scan. The scan groups paths by folder into
 * mGroupMap and sorts each folder newest first. On SCAN_OK the main thread builds groupList and
 * fills childList from the first entry. With a limit of 1 a tap returns "imagePath" at once;
 * otherwise the finish button saves the picks and returns their paths under "data".
 */
package com.ralbevan.patient.imagecut.cutbitmap;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.provider.MediaStore.Images.Media;
import android.provider.MediaStore.MediaColumns;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.ralbevan.patient.R;
import com.ralbevan.patient.common.BaseActivity;
import com.ralbevan.patient.utils.ILog;
import com.ralbevan.patient.utils.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

/**
 * 主要展示显示相册的具体展示
 * 
 */
public class ImageShowActivity extends BaseActivity {

	/** 成功标识 */
	private static final int SCAN_OK = 1;

	/**
	 * In multi-pick mode it shows the count as 完成(n/max); choosing a folder relabels it with the
	 * folder name.
	 */
	private Button vBtn;// 完成
	/** Child Adapter */
	private ChildAdapter childAdapter;
	/** Group Adapter */
	private GroupAdapter groupAdapter;
	/** 子目录 GridView */
	private GridView mGridView;
	/** 根目录 GridView */
	private GridView mGroupGridView;
	/** 当前目录下的所有图片集合 */
	private List<String> childList = new ArrayList<String>();
	/** 包含所有图片的HashMap 集合 */
	private HashMap<String, List<String>> mGroupMap = new HashMap<String, List<String>>();
	/** 所有包含图片的目录集合 */
	private List<ImageBean> groupList = new ArrayList<ImageBean>();
	/** 进度条 */
	private ProgressDialog mProgressDialog;
	/** 设置选择图片的上线 */
	private int selectedMax;

	/** Handler 非主线程不能更改UI */
	private Handler mHandler = new Handler() {
		// mHandler is created on the main thread while the activity is constructed, so it uses the
		// main looper and this method runs there even though SCAN_OK is sent from the scan thread.
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// subGroupOfImage must run first. It puts the "全部图片" entry at index 0 and adds its key
			// to mGroupMap, so the first folder shown is all images.
			if (msg.what == SCAN_OK) {
				//关闭进度条
				mProgressDialog.dismiss();
				//生成目录集合
				groupList = subGroupOfImage(mGroupMap);
				//清空子Grid 中的数据（重新添加）
				childList.clear();
				if (mGroupMap.size() != 0) {
					//添加第一个目录中的所有图片
					childList.addAll(mGroupMap.get(groupList.get(0)
							.getFolderName()));
				}
				// 如果 没有图片的提示
				if (childList != null && childList.size() >= 1) {
					//有图片则刷新
					childAdapter.notifyDataSetChanged();
				} else {
					// An empty scan still yields the all-images entry with an empty list, so it
					// lands here: a toast, then finish after 2000 ms through the same handler.
					ToastUtil.showToast("您的相册中没有照片");
					//延时2s 关闭当前activity
					mHandler.postDelayed(new Runnable() {

						@Override
						public void run() {
							finish();
						}
					}, 2000);
				}
			}
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A missing extra means 1, the single-pick mode.
		selectedMax = this.getIntent().getIntExtra("limits", 1);
		
		setContentView(R.layout.cut_show_image_activity);
		
		initTitle("选择图片");
		vBtn = findViewById(R.id.btn);
		
		mGridView = findViewById(R.id.child_grid);
		//初始方法
		childAdapter = new ChildAdapter(ImageShowActivity.this, childList,
				mGridView, selectedMax) {
			//回调方法
				@Override
				protected void onSelected(int index, final String path) {
					//当图片上限为一张时
			if (selectedMax==1){
						//直接返回单张照片的返回值
						setSelectedImage(path);
					}else{
						//其它情况为多张返回照片
						vBtn.post(new Runnable() {
							// index is the count from ChildAdapter, so the second pick with a
							// limit of 9 shows 完成(2/9).
							@Override
							public void run() {//显示已经选择的照片张数
								vBtn.setText("完成("+index+"/"+selectedMax+")");
							}
						});
					}
				}
			};
		mGridView.setAdapter(childAdapter);
		// Single-pick taps return immediately through setSelectedImage, so the finish button is
		// hidden.
		if(selectedMax==1){
			vBtn.setVisibility(View.GONE);
		}else{
			vBtn.setVisibility(View.VISIBLE);
			vBtn.setText("完成(0/"+selectedMax+")");
		}
		// 扫描图片
		getImages();
		// 配置事件
		configAction();

	}

	/**
	 * 个按钮添加监听事件
	 */
	private void configAction() {
		//完成按钮逻辑
		vBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only multi-pick mode handles this tap; getSelectItems is rebuilt on each call
				// inside the loop, and its order follows the map, not the tapping order.
				if(selectedMax>1){
					//创建集合，保存多张图片的路径
				List<String> selectedList = new ArrayList<String>();
				//遍历集合，保存多张图片
				for(int i=0;i<childAdapter.getSelectItems().size();i++){
					 //通过点击事件的保存的list中保存选中的图片的下标，作为保存图片的坐标
					selectedList.add(childList.get(childAdapter.getSelectItems().get(i)));
					//将图片保存至指定路径 laiyi/img
					Bitmap bitmap = ImageUtils.decodeFile(new File(childList.get(childAdapter.getSelectItems().get(i))));
					// Each picked file is decoded and written, under its own file name and type,
					// into the directory Util.getSDCardPath gives for Constant.ImageDirName; the
					// paths returned are still the original ones from childList.
					ImageUtils.saveFile(Util.getSDCardPath(ImageShowActivity.this, Constant.ImageDirName), Util.getFileName(childList.get(childAdapter.getSelectItems().get(i))), bitmap, Util.getImageType(childList.get(childAdapter.getSelectItems().get(i))));
				}
				//保存图片後创建intent对象
				if(selectedList.size()>0){
					//设置返回数据
					Intent intent = new Intent();
					// Reached only when at least one image is picked, so a tap with none does
					// nothing; the cast holds because selectedList was created as an ArrayList.
					intent.putStringArrayListExtra("data",(ArrayList<String>) selectedList);
					//设置resultcode 是OK 为保存成功
					setResult(Activity.RESULT_OK,intent);
					//关闭当前activity 
					ImageShowActivity.this.finish();
				}
				}
			}
		});
	}


	/**
	 * 使用 ContentProvider 扫描手机中的所有图片 使用ContentProvider 只能按照时间和目录进行动态更新
	 */
	private void getImages() {
		//校验外部储存是否可用
		if (!Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			// Without mounted storage no scan starts, so no progress dialog or SCAN_OK follows and
			// the grid stays empty.
			ToastUtil.showToast("暂无外部存储");
			return;
		}
		//这是进度条加载
		mProgressDialog = ProgressDialog.show(this, null, getResources()
				.getString(R.string.loading));
		// The query runs off the UI thread. mGroupMap is read on the UI thread only after SCAN_OK
		// arrives.
		new Thread(new Runnable() {
			@Override
			public void run() {
				//获取外部存储路径
				Uri mImgUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI; // 外部存储
				ContentResolver cr = ImageShowActivity.this
						.getContentResolver(); // 得到ContentResolver
				//创建指向储存图片路径的指针，动态加载
				Cursor cursor = cr.query(mImgUri, null, MediaColumns.MIME_TYPE
						+ "=? or " + MediaColumns.MIME_TYPE + "=?",
						new String[] { "image/jpeg", "image/png" },
						MediaColumns.DATE_MODIFIED);

				// Rows are grouped by parent directory name alone, so two different folders both
				// named Camera share one list; each list is created together with its first path,
				// so none is ever empty.
				while (cursor.moveToNext()) {
					//遍历指针获取图片路径的表头
					String path = cursor.getString(cursor
							.getColumnIndex(Media.DATA));
					//遍历并获取图片路径
					String parentName = new File(path).getParentFile()
							.getName();

					// 根据父路径名将图片放入到mGroupMap中
					if (!mGroupMap.containsKey(parentName)) {
						//创建集合存储图片对象
						List<String> list = new ArrayList<String>();
						//添加对象
						list.add(path);
						//讲图片添加进集合
						mGroupMap.put(parentName, list);
					} else {
						//添加图片对象
						mGroupMap.get(parentName).add(path);
					}
				}
				// Sorting finishes before the message is sent, so the main thread only ever sees
				// sorted lists.
				cursor.close();//关闭指针
				// 对List进行排序 ---按照图片的修改时间进行 大到小 的排序
				sort(mGroupMap);
				// 扫描完成 发送一个消息
				mHandler.sendEmptyMessage(SCAN_OK);
			}

		}).start();
	}

	/**
	 * 方法描述：将每个目录中的图片按修改时间从新到旧排序
	 * @param mGroupMap 目录名与图片路径集合
	 */
	public static void sort(Map<String, List<String>> mGroupMap) {
		// Sorts each folder's list in place by File.lastModified, newest first: a file stamped 200
		// against one stamped 100 compares as -1 and goes ahead, and a file that no longer exists
		// reports 0 and sinks to the end.
		Set<Entry<String, List<String>>> entrys = mGroupMap.entrySet();
		for (Entry<String, List<String>> entry : entrys) {
			String key = entry.getKey();
			List<String> list = entry.getValue();
			
			Collections.sort(list, new Comparator<String>() {

				@Override
				public int compare(String lhs, String rhs) {
					File file1 = new File(lhs);
					File file2 = new File(rhs);
					if (file1.lastModified()>file2.lastModified()) {
						return -1;
					} else if (file1.lastModified()<file2.lastModified()) {
						return 1;
					} else {
						return 0;
					}
				}
			});
		}
	}

	/**
	 * 生成相册目录
	 * @return 返回存放有目录的集合对象
	 */
	private List<ImageBean> subGroupOfImage(HashMap<String, List<String>> mGroupMap) {
		// Builds one ImageBean per folder with its name, count and first path as cover. A folder
		// named Camera goes to the front of both the bean list and the combined path list; the
		// others follow in HashMap order. An all-images bean is then inserted at index 0 with the
		// summed count and the first bean's cover, and its combined list is stored in the map.
		// Example: Camera with 5 images and Screenshots with 3 give 全部图片(8), Camera(5),
		// Screenshots(3), and the combined list holds Camera's 5 paths then the other 3.
		List<ImageBean> list = new ArrayList<ImageBean>();
		//遍历相册将有图片的相册获取
		Iterator<Entry<String, List<String>>> it = mGroupMap.entrySet()
				.iterator();
		List<String> listImgs=new ArrayList<String>();
		while (it.hasNext()) {
			//创建一个字典对象
			Map.Entry<String, List<String>> entry = it.next();
			//创建一个自定义类对象
			ImageBean mImageBean = new ImageBean();
			//获取到类名（相册名）
			String key = entry.getKey();
			//将图片路径的集合返回用来设置第一张默认显示图片
			List<String> value = entry.getValue();
			//为自定义对象的folderName属性赋值 相册名
			mImageBean.setFolderName(key);
			//为自定义类对象的 相册图片有多少属性赋值
			mImageBean.setImageCounts(value.size());
			//为自定义类对象 相册默认显示路径赋值
			mImageBean.setTopImagePath(value.get(0));
			if("Camera".equals(key)){
				list.add(0, mImageBean);
				listImgs.addAll(0, value);
			}else{
				//将自定义类对象添加进集合
				list.add(mImageBean);
				listImgs.addAll(value);
				
			}
		}
		ImageBean mImageBean=new ImageBean();
		mImageBean.setFolderName("全部图片");
		int imgCount=0;
		for(int i=0;i<list.size();i++){
			imgCount+=list.get(i).getImageCounts();
		}
		mImageBean.setImageCounts(imgCount);
		if(list.size()>0){
			mImageBean.setTopImagePath(list.get(0).getTopImagePath());
		}else{
			// With no folders the cover is an empty path and the count is 0.
			mImageBean.setTopImagePath("");
		}
		list.add(0,mImageBean);
		mGroupMap.put("全部图片", listImgs);
		return list;
	}
	/**
	 * 方法描述：显示gridview
	 * @param context
	 * @param theme
	 * @return 
	 */
	public Dialog createCustomDialog(Context context, int theme) {

		// Each call inflates a new dialog and a new GroupAdapter over groupList, anchored to the
		// bottom of the window.
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.cut_dialog_gridview, null);
		// 初始化customDialog,注意这里需要传入所要显示的style
		final Dialog customDialog = new Dialog(context, theme);

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		mGroupGridView = view.findViewById(R.id.main_grid);
		mGroupGridView.setLayoutParams(params);
		Button btn_cancel = view.findViewById(R.id.cancel);
		// 初始化表
		groupAdapter = new GroupAdapter(ImageShowActivity.this, groupList,
				mGroupGridView);
		mGroupGridView.setAdapter(groupAdapter);

		// 获取属性
		WindowManager.LayoutParams lp = customDialog.getWindow().getAttributes();
		lp.x = 0; // 设置x坐标
		lp.y = 0; // 设置y坐标
		lp.gravity = Gravity.BOTTOM;

		// 设置最小宽度，使对话框横向铺满
		view.setMinimumWidth(10000);
		customDialog.onWindowAttributesChanged(lp);
		customDialog.setCanceledOnTouchOutside(true);
		customDialog.setCancelable(true);

		customDialog.setContentView(view);
		//取消按钮关闭对话框
		btn_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				customDialog.dismiss();
			}
		});
		//gridview的监听事件
		mGroupGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			// childList is cleared and refilled rather than replaced because ChildAdapter holds
			// this same object; picks are cleared because they are stored by position and would
			// point at other images in the new folder.
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Looks up by folder name. This works for the first entry only because its list
				// was put into mGroupMap under the same name.
				List<String> list = mGroupMap.get(groupList.get(position)
						.getFolderName());
				//清空原来显示的数据
				childList.clear();
				//将所有点击文件集合添加进当前显示图片集合
				childList.addAll(list);
				//清空选中集合
				childAdapter.clearSelectItems();
				//刷新界面显示
				childAdapter.notifyDataSetChanged();
				vBtn.setText(groupList.get(position).getFolderName()); // 設置選中的title
				customDialog.dismiss();
			}
		});
		// The dialog is shown only for an Activity context that is not finishing; otherwise it is
		// returned unshown.
		if (context instanceof Activity) {
			if (((Activity) context).isFinishing()) {
				return customDialog;
			}
			customDialog.show();
		}
		return customDialog;
	}

	/**
	 * 把选中的图片路径，返回给之前的Activity
	 * 
	 * @param path
	 */
	public void setSelectedImage(String path) {
		// Single-pick result: the path goes back under "imagePath" with RESULT_OK, and the
		// activity closes.
		Intent intent = new Intent();
		intent.putExtra("imagePath", path);
		setResult(Activity.RESULT_OK, intent);
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// An OK result for request code 1212 that carries data is passed on as this activity's own
		// result, keeping its "imagePath", and the activity finishes; the log lines after finish
		// still run because finish only schedules closing.
		if (resultCode == Activity.RESULT_OK && requestCode == 1212
				&& data != null) {
			String imgPath = data.getStringExtra("imagePath");
			Intent responseIntent = new Intent();
			responseIntent.putExtra("imagePath", imgPath);
			setResult(Activity.RESULT_OK, responseIntent);
			ILog.e("tag", "========================showImageActivity="+imgPath);
			ILog.e("tag", "========================showImageActivity1="+this.getCallingPackage());
			this.finish();
			ILog.e("tag", "========================finishActivity=");
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
