/*
 * Rows are plain strings taken from items, which is set from outside and redrawn only through
 * refresh. Each bound row gets a touch listener built from this adapter, the row's text and its
 * holder.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.QuestionBaseBinding
import app.ui.adapter.LockClickListener
import app.utils.setTouchListener
import com.melbeto.media.vault.R

/** The security questions (item_question rows); a tapped row is reported to [listener]. */
class QuestionAdapter(@JvmField val listener: OnItemClickListener) :
    RecyclerView.Adapter<QuestionAdapter.ViewHolder>() {

    fun interface OnItemClickListener {
        fun onItemClick(item: String, position: Int)
    }

    /**
     * Assigning a new array does not notify the list; call refresh afterwards.
     */
    var items: Array<String> = emptyArray()

    /**
     * Redraws every row, because any item may have changed.
     */
    fun refresh() = notifyDataSetChanged()

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_question, parent, false)
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.tvQuestion.text = items[position]
        // A new listener is made on each bind, so a recycled row carries the text of its current
        // position.
        holder.binding.root.setTouchListener(LockClickListener(this, items[position], holder))
    }

    class ViewHolder(val binding: QuestionBaseBinding) : RecyclerView.ViewHolder(binding.root)
}
