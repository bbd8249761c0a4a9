package followlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanravio.service.data.bean.reponse.ReviewFollow
import com.tikbooster.fans.follower.like.app.R

/**
 * One row a follower or following: its username and full name.
 */
class ReviewFollowAdapter : RecyclerView.Adapter<ReviewFollowAdapter.ViewHolder>() {
    private val items = ArrayList<ReviewFollow>()

    fun setItems(list: List<ReviewFollow>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.review_follow_item, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.name.text = items[position].username
        holder.fullName.text = items[position].fullName
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.review_follow_name)
        val fullName: TextView = view.findViewById(R.id.review_follow_full_name)
    }
}
