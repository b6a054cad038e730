/*
 * Binds the folder list to grid cells that show each folder's cover image, name and image count.
 * Cells are recycled through ViewHolder. Covers load with the shared ImageLoader singleton, which
 * this class uses without initialising; in ImageShowActivity the ChildAdapter constructor has
 * already done that.
 */
package com.ralbevan.patient.imagecut.cutbitmap;

import android.content.Context;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ralbevan.patient.R;

import java.util.List;

/**
 * 目录 Adapter
 * 
 */
public class GroupAdapter extends BaseAdapter{
	/** 目录集合 */
	private List<ImageBean> list;
	/** 当前的GridView */
	private GridView mGridView;
	/** 每一项的宽和高 */
	private Point mPoint=new Point(0,0);
	/**LayoutInflater*/
	protected LayoutInflater mInflater;
	/**
	 * 构造函数
	 * @param context  上下文
	 * @param list  目录集合
	 * @param mGridView  gridView
	 */
	public GroupAdapter(Context context, List<ImageBean> list, GridView mGridView) {
		this.list = list;
		this.mGridView = mGridView;
		this.mInflater=LayoutInflater.from(context);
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
	public View getView(int position, View convertView, ViewGroup parent) {
		// Row data is read fresh on each call, so changes to the shared list appear after
		// notifyDataSetChanged.
		ImageBean bean=list.get(position);
		String path = bean.getTopImagePath();
		String uri="file://"+path;
		ViewHolder holder;
		if(convertView==null){
			holder=new ViewHolder();
			convertView=mInflater.inflate(R.layout.cut_grid_group_item,null);
			holder.mImageView=(MyImageView) convertView.findViewById(R.id.group_image);
			holder.mTextViewTitle=(TextView) convertView.findViewById(R.id.group_title);
			holder.mTextViewCounts=(TextView) convertView.findViewById(R.id.group_count);
			// Attached once per inflated cell; mPoint keeps the size of whichever cell was
			// measured last.
			holder.mImageView.setOnMeasureListener(new MyImageView.OnMeasureListener() {
				@Override
				public void onMeasureSize(int width, int height) {
					mPoint.set(width, height);
				}
			});
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder) convertView.getTag();
			// Recycled cells are reset to the placeholder so the old cover does not linger while
			// the new one loads.
			holder.mImageView.setImageResource(R.drawable.cut_friends_sends_pictures_no);
		}
		
		holder.mTextViewTitle.setText(bean.getFolderName());
		// The count is turned into a String because setText with an int would look it up as a
		// string resource id.
		holder.mTextViewCounts.setText(Integer.toString(bean.getImageCounts()));
		holder.mImageView.setTag(uri);
		//加载图片
		ImageLoader.getInstance().displayImage(uri, holder.mImageView, Util.getSDCardSimpleOptions());
		return convertView;
	}
	public static class ViewHolder{
		public MyImageView mImageView;
		public TextView mTextViewTitle;
		public TextView mTextViewCounts;
	}
}
