/*
 * Supplies notice titles from the mutable data list to a classic adapter-backed widget. It
 * inflates item_home_banner views and reuses recycled ones through a holder stored in the view
 * tag.
 */
package ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.pelvidex.lighthouse.entity.home.HomeNoticeEntity
import com.weltevik.lighthouse.R

/**
 * 公告适配器
 *
 */
class HomeBannerAdapter(internal val itemClickListener: (HomeNoticeEntity) -> Unit) : BaseAdapter() {

    /**
     * Callers fill this list directly; the adapter reads its size and items at call time.
     */
    val data = arrayListOf<HomeNoticeEntity>()

    override fun getCount(): Int = data.size

    override fun getItem(position: Int): Any = data[position]

    /**
     * The position itself serves as the id, so ids do not follow an entity when the list changes.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val entity = data[position]
        val view: View
        if (convertView == null) {
            view = LayoutInflater.from(parent?.context).inflate(R.layout.item_home_banner, parent, false)
            val holder = Holder(view.findViewById(R.id.tvContent))
            holder.contentView.setOnClickListener {
                itemClickListener(entity)
            }
            view.tag = holder
        } else {
            view = convertView
        }
        val holder = (view.tag as Holder)
        holder.contentView.text = entity.announcementTitle
        return view
    }

    inner class Holder(val contentView: TextView)
}
