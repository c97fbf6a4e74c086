package app.evlevan

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Spinner
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.caltaria.amma.R
import org.caltaria.amma.db.EvlevanCatalogItem

class EvlevanFragment: Fragment() {

    /**
     * Scoped to the activity, so the fragment shares this view model with its activity.
     */
    private val viewModel: EvlevanCatalogViewModel by viewModels(
        ownerProducer = { requireActivity() }
    )

    // add a list to store data
    @JvmField val catalogItems = arrayListOf<EvlevanCatalogItem>()

    // declare our adapter as a lateinit var
    // we want to initialize it later (to pass in the catalog item list)
    lateinit var adapter : EvlevanAdapter

    //Add a spinner to the view to pick to language to read the evlevan in
    lateinit var spinner : Spinner

    override fun onStart() {
        super.onStart()
        // The adapter is created in onCreateView, which runs before this
        adapter.notifyDataSetChanged()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.evlevan_fragment, container, false)

        // The adapter holds this same list instance, so updates must change it in place and never
        // swap it for another list.
        adapter = EvlevanAdapter(catalogItems)

        (root.findViewById<View>(R.id.evlevanVerseContainerScrollView) as RecyclerView).apply {
            adapter = this@EvlevanFragment.adapter
            layoutManager = LinearLayoutManager(this@EvlevanFragment.context!!, LinearLayoutManager.VERTICAL, false)
        }

        //get the spinner from the xml.
        spinner = root.findViewById<View>(R.id.language_spinner) as Spinner

        // Each emission refills the list and the language spinner.
        viewModel.items.observe(viewLifecycleOwner, ResultObserver(1, this))

        return root
    }
}
