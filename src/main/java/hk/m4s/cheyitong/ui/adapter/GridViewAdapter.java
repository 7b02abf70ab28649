/*
 * Backs a picture grid of at most nine images, with an "add" cell after the last image until nine
 * images are present. getCount decides how many cells there are. getView shows the upload icon in
 * the cell whose position equals the image count, and loads every other cell from that image's URL
 * with Glide. setList swaps in a new list and notifies the grid, which then asks again for the
 * count and the cells.
 */
package hk.m4s.cheyitong.ui.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import hk.m4s.cheyitong.R;
import hk.m4s.cheyitong.model.ImageModle;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片九宫格的adapter
 */
public class GridViewAdapter extends BaseAdapter {
    /**
     * The image cells come from this list in order, and the add cell is placed after its last
     * entry. Both the constructor and setList replace it with the list reference they are given.
     */
    private List<ImageModle> list = new ArrayList<ImageModle>();
    private Context mContext;
    private String showAdd= "1";

    public GridViewAdapter(){

    }

    /**
     * isadd is kept in showAdd, and the list is kept as the same reference the caller passed in.
     */
    public GridViewAdapter(Context context, List<ImageModle> list, String isadd) {
        mContext = context;
        this.list = list;
        this.showAdd = isadd;
        Log.e(" 2222 ","" +list.size());
    }
    /**
     * notifyDataSetChanged makes the grid call getCount and getView again, so the new images and
     * the moved add cell appear.
     */
    public void setList(List<ImageModle> list){
        this.list=list;
        notifyDataSetChanged();
        Log.e(" 3333 ","" + this.list.size());
    }
    @Override
    public int getCount() {
        Log.e("  ",list.size()+"");
        // Below nine images there is one extra cell for the add icon, so 3 images give 4 cells and
        // cell 3 is the add cell. At nine images the grid is full and exactly 9 image cells are
        // shown.
        if(list == null){
            return 1;
        }else if(list.size() == 9){
            return 9;
        }else{
            return (list.size() + 1);
        }
    }

    @Override
    public Object getItem(int position) {
        // Image positions return their model, and the add cell position returns null. With nine
        // images every position from 0 to 8 is an image.
        if(list!=null&& list.size() == 9){
            return list.get(position);
        }else if(list!=null && position >= 0 && position < list.size()){
            return list.get(position);
        }
        return null;

    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled cell keeps its ViewHolder in the tag, so the ImageView is looked up only once
        // per inflated cell.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_published_grida,
                    null);
            holder = new ViewHolder();
            holder.item_grida_image = (ImageView) convertView
                    .findViewById(R.id.item_grida_image);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
    // Only the position equal to the image count is the add cell. With nine images the positions
    // stop at 8, so no add cell is drawn.
    if(isShowAddItem(position)){
        holder.item_grida_image.setImageResource(R.mipmap.upload_pic);
    }else{
        // A failing Glide call is caught and printed so that the cell is still returned to the
        // grid.
        try {
            Glide.with(mContext).load(list.get(position).getUrl()).apply(RequestOptions.centerCropTransform()).into(holder.item_grida_image);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
        return convertView;
    }
    private boolean isShowAddItem(int position){
        // A null list counts as size 0, so position 0 is then treated as the add cell.
        int size = list == null ? 0 : list.size();
        return position == size;
    }

    class ViewHolder {
        ImageView item_grida_image;
    }
}
