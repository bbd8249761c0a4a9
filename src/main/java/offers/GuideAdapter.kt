package offers

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * The texts under an offer's guide picture, one row each. With numbered, each row starts with its
 * step number (the guide's steps); without, the rows stand as they are (the intro texts).
 */
class GuideAdapter(private val context: Context, private val numbered: Boolean) :
    RecyclerView.Adapter<GuideAdapter.GuideHolder>() {

    private val texts = ArrayList<String>()

    /** A null list empties the rows. */
    fun setData(list: List<String>?) {
        texts.clear()
        list?.let { texts.addAll(it) }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = texts.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GuideHolder {
        val textView = TextView(context)
        textView.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        textView.setPadding(0, 8, 0, 8)
        textView.setTextColor(0xFF555555.toInt())
        return GuideHolder(textView)
    }

    override fun onBindViewHolder(holder: GuideHolder, position: Int) {
        holder.textView.text = if (numbered) "${position + 1}. ${texts[position]}" else texts[position]
    }

    class GuideHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)
}
