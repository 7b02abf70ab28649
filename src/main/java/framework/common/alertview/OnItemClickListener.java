package framework.common.alertview;

/**
 * AlertView 按钮点击：position 为按钮序号（先 destructive 后 others，从 0 开始），取消为 -1
 */
public interface OnItemClickListener {
    void onItemClick(Object o, int position);
}
