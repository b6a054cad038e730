/*
 * Binds a grid of image paths to thumbnail cells with a check mark for selected positions.
 * Selection is kept in mSelectMap, keyed by list position. When MAX is above 1, a tap toggles the
 * position, up to MAX picks, then calls the overridable onSelected with the count and the tapped
 * path; otherwise each tap calls onSelected with 1. The list belongs to the caller, who refills
 * it, calls clearSelectItems and then refreshes the adapter.
 */
package com.ralbevan.patient.imagecut.cutbitmap;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Point;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.ralbevan.patient.R;
import com.ralbevan.patient.utils.ILog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 内页 Adapter
 */
@SuppressLint({"NewApi","UseSparseArrays"})
public class ChildAdapter extends BaseAdapter {
	/** 选中的Map集合 */
	private HashMap<Integer, Boolean> mSelectMap = new HashMap<Integer, Boolean>();
	/** 每一项的宽和高 */
	private Point mPoint = new Point(0, 0);

	/** 上下文 */
	private Activity context;
	/** LayoutInflater */
	protected LayoutInflater mInflater;
	/** 当前grid 中的所有图片路径 */
	private List<String> list;
	/** 当前GridView */
	private GridView mGridView;
	/** 图片加载类 */
	private ImageLoader imageLoader;
	
	private ImageUtils imageUtils;
	/** 选择图片的最大个数 */
	private int MAX;
	
	// Set only by the second constructor and read only by the log line in the click handler.
	private boolean isFlag;

	/**
	 * 构造方法
	 * 
	 * @param context
	 *            上下文
	 * @param list
	 *            当前grid 中的所有图片路径
	 * @param mGridView
	 *            当前GridView
	 * @param MAX
	 *            选择图片的最大个数
	 */
	public ChildAdapter(Activity context, List<String> list,
	        GridView mGridView, int MAX) {
		this.list = list;
		this.mGridView = mGridView;
		this.context = context;
		mInflater = LayoutInflater.from(context);
		this.MAX = MAX;
		// Both constructors configure the shared loader singleton with a default setup, which
		// getView relies on before its first displayImage call.
		imageLoader = ImageLoader.getInstance();
		imageLoader.init(ImageLoaderConfiguration.createDefault(context));
	}
	
	// MAX keeps its default 0 here, so every tap takes the single-pick branch and reports a count
	// of 1.
	public ChildAdapter(Activity context, List<String> list,
			GridView mGridView, boolean isFlag) {
		this.list = list;
		this.mGridView = mGridView;
		this.context = context;
		mInflater = LayoutInflater.from(context);
		this.isFlag = isFlag;
		imageLoader = ImageLoader.getInstance();
		imageLoader.init(ImageLoaderConfiguration.createDefault(context));
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		String path = list.get(position);
		String uri = "file://" + path;// 路径
		ViewHolder mHolder;
		if (convertView == null) {
			mHolder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.cut_grid_child_item,
					null);
			mHolder.mImageView = convertView.findViewById(R.id.child_image);
			mHolder.mCheckImg = (ImageView) convertView
					.findViewById(R.id.child_checkbox);

			convertView.setTag(mHolder);

		} else {
			mHolder = (ViewHolder) convertView.getTag();
			// A recycled cell still shows the previous row's picture, so it is reset to the
			// placeholder before the new load finishes.
			mHolder.mImageView
					.setImageResource(R.drawable.cut_friends_sends_pictures_no);
		}
		final ViewHolder viewHolder = mHolder;
		mHolder.mImageView.setTag(uri); // 把路径封装进setTag()
		
		// Check visibility is rebuilt on every bind because recycled cells carry the state of
		// their old position; containsKey comes first so get never unboxes a null.
		if (mSelectMap.containsKey(position)
				&& mSelectMap.get(position)) { // 控制Selected的显示与隐藏
			viewHolder.mCheckImg.setVisibility(View.VISIBLE);
		} else {
			viewHolder.mCheckImg.setVisibility(View.GONE);
		}
		/** 添加监听事件点击某项图片进行选中 */
		viewHolder.mImageView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				ILog.e("TAG", "=====================isFlag="+isFlag);
				if (MAX > 1) {
					if (mSelectMap.containsKey(position)
							&& mSelectMap.get(position)) { 
						// Removing the entry rather than storing false keeps mSelectMap.size()
						// equal to the number of picks that onSelected reports.
						mSelectMap.remove(position); // 存在则移除
						viewHolder.mCheckImg.setVisibility(View.GONE);
					} else {
						// With MAX 3 and three picks held, a fourth tap shows the toast and
						// returns without calling onSelected.
						if (getSelectItems().size() == MAX) { // 达到上限时提示信息
							Toast.makeText(context, "最多只能选择 " + MAX + " 张",
									Toast.LENGTH_SHORT).show();
							return;
						}
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
							addAnimation(viewHolder.mCheckImg); // 缩放动画效果
						}
						mSelectMap.put(position, true); // 不存在则添加
						viewHolder.mCheckImg.setVisibility(View.VISIBLE);
					}

					// The count is taken after the toggle: with two picks held, tapping a new
					// image reports 3 and tapping a picked one reports 1.
					onSelected(mSelectMap.size(), list.get(position));
				} else {
					onSelected(1, list.get(position));
				}
			}
		});

		// 按照片的旋转角度显示
		int degree = ImageUtils.readPictureDegree(list.get(position));
		// readPictureDegree supplies the rotation, and any nonzero value picks the degree-aware
		// display options.
		if (degree != 0) {
			imageLoader.displayImage(uri, mHolder.mImageView,
					Util.getSDCardSimpleOptionsDegree(degree));
		} else {
			imageLoader.displayImage(uri, mHolder.mImageView,
					Util.getSDCardSimpleOptions());
		}
		
		return convertView;
	}

	/**
	 * 图片添加缩放动画
	 * 
	 * @param view
	 */
	@SuppressLint("NewApi")
	private void addAnimation(View view) {
		// The keyframes grow the check mark from half size past 1.3 and settle at 1.0, a 150 ms
		// pop applied to both axes together.
		float[] values = new float[] { 0.5f, 0.6f, 0.7f, 0.8f, 0.9f, 1.0f,
				1.1f, 1.2f, 1.3f, 1.25f, 1.2f, 1.15f, 1.1f, 1.0f };
		AnimatorSet set = new AnimatorSet();
		set.playTogether(ObjectAnimator.ofFloat(view, "scaleX", values),
				ObjectAnimator.ofFloat(view, "scaleY", values));
		set.setDuration(150);
		set.start();
	}

	/**
	 * 得到选中的那些项
	 * 
	 * @return
	 */
	public List<Integer> getSelectItems() {
		// The list is rebuilt from the map on each call, and its order follows HashMap iteration,
		// not the order the user tapped.
		List<Integer> mList = new ArrayList<Integer>();
		for (Map.Entry<Integer, Boolean> entry : mSelectMap.entrySet()) {
			if (entry.getValue()) {
				mList.add(entry.getKey());
			}
		}
		return mList;
	}

	/**
	 * 外部删除掉 已经选中的图片
	 */
	public void clearSelectItems() {
		mSelectMap.clear();
	}

	/**
	 * 选中图片回调
	 */
	protected void onSelected(int index, String path) {
	}

	public static class ViewHolder {
		public MyImageView mImageView;
		public ImageView mCheckImg;
	}
}
