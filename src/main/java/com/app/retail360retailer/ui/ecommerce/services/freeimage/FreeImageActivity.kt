/*
 * Shows a fixed grid of product categories, each an image loaded from a remote address with a
 * label, and opens a product screen when one is tapped. bindViews gets the view model, titles the
 * toolbar and attaches a four-column grid. The grid's adapter is built from an inline list of
 * (image address, label) pairs. The nested adapter maps each list position to a view holder. The
 * holder loads the image through Glide, sets the label and, on tap, starts ProductImageActivity
 * with the label under the extra key "name". None of the shown code reads from the view model, so
 * the grid's contents never change while the screen is open.
 */
package com.app.retail360retailer.ui.ecommerce.services.freeimage

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.retail360retailer.R
import com.app.retail360retailer.api.ecommerce.EcommerceViewModel
import com.app.retail360retailer.base.BaseViewModelActivity
import com.app.retail360retailer.base.ThemeType
import com.app.retail360retailer.ext.ctx
import com.app.retail360retailer.ext.inflate
import com.bumptech.glide.Glide
import org.jetbrains.anko.startActivity

/**
 * Screen setup is driven by the base activity through the overridden hooks below, and all view
 * wiring happens in bindViews.
 */
class FreeImageActivity : BaseViewModelActivity<EcommerceViewModel>() {

  /**
   * Holds the caller's list by reference, so position n in the grid always shows data[n]. Each
   * pair is read as first = image address and second = display label.
   */
  class FreeImageAdapter(private val data: ArrayList<Pair<String, String>>) :
    RecyclerView.Adapter<FreeImageAdapter.FreeImageViewHolder>() {

    /**
     * Every view type inflates the same item layout. That layout must contain imgReadyMadeProduct
     * and txtReadyMadeProductName, or bindImage fails on its !! lookups.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FreeImageViewHolder =
      FreeImageViewHolder(parent.inflate(R.layout.item_readymade_product))

    override fun onBindViewHolder(holder: FreeImageViewHolder, position: Int) {
      // RecyclerView only passes positions in 0 until getItemCount(), so this index stays within
      // the list.
      holder.bindImage(data[position])
    }

    /**
     * An empty list gives a count of 0, and the grid then shows nothing without error.
     */
    override fun getItemCount(): Int = data.size

    class FreeImageViewHolder(v: View) : RecyclerView.ViewHolder(v) {
      /**
       * Runs on every bind, including for recycled holders. It therefore resets the image, the
       * label and the click listener each time. The listener captures this call's pair, so a
       * recycled row never opens the previous item's name.
       */
      fun bindImage(pair: Pair<String, String>) {
        // Glide ties the request to the item's context and shows the placeholder drawable until
        // the address loads. When a holder is rebound, Glide's into() replaces any earlier request
        // on the same ImageView.
        Glide.with(itemView.context)
          .load(pair.first)
          .placeholder(R.drawable.placeholder)
          .into(itemView.findViewById<ImageView>(R.id.imgReadyMadeProduct)!!)
        // findViewById returns null when the id is absent, and !! turns that into a
        // NullPointerException at bind time.
        itemView.findViewById<TextView>(R.id.txtReadyMadeProductName)!!.text = pair.second
        // Only the label is passed on; the image address in pair.first is not sent to
        // ProductImageActivity.
        itemView.setOnClickListener { itemView.context.startActivity<ProductImageActivity>("name" to pair.second) }
      }
    }

  }

  /**
   * Supplies the layout resource used by the base class. bindViews then expects it to contain
   * toolbar_app_icon and commonList, both fetched with !!.
   */
  override fun getLayout(): Int = R.layout.common_list

  override fun getMenu(): Int = 0

  /**
   * Selects the base class's no-action-bar theme; the title is set on the toolbar_app_icon text
   * view instead.
   */
  override fun getThemeType(): ThemeType = ThemeType.NO_ACTION_BAR

  override fun bindViews(savedInstanceState: Bundle?) {


    // ViewModelProviders returns the same EcommerceViewModel instance for this activity across
    // configuration changes. The result is stored in the base class's mViewModel.
    ViewModelProviders.of(this).get(EcommerceViewModel::class.java).run {
      mViewModel = this
    }

    // Overwrites the toolbar text with a fixed title each time bindViews runs.
    findViewById<TextView>(R.id.toolbar_app_icon)!!.run {
      text = "Ready to use products"
    }

    findViewById<RecyclerView>(R.id.commonList)!!.run {
      // Lets RecyclerView skip re-measuring itself when the adapter's contents change; this is
      // consistent here because the list is never modified.
      setHasFixedSize(true)
      // Items fill four columns, row by row. For example, item index 5 sits in row 5 / 4 = 1 and
      // column 5 % 4 = 1, both counted from zero.
      layoutManager = GridLayoutManager(this@FreeImageActivity, 4)
      // The pairs are listed in display order. Repeated entries appear as separate grid cells,
      // because the adapter does not merge duplicates.
      adapter = FreeImageAdapter(
        arrayListOf(
          Pair(
            "https://th.bing.com/th/id/Rcfe354c5e340b16cb6a7c4b180e353b3?rik=yB%2bMy%2b1mA5tMaw&riu=http%3a%2f%2ficons.iconarchive.com%2ficons%2fflat-icons.com%2fflat%2f512%2fHeadphone-icon.png&ehk=IyI3jPKiUFSNbB%2fr%2fUdMIalri0iUDQJlEUj0OQFBQ4E%3d&risl=&pid=ImgRaw",
            "Headphones"
          ), Pair(
            "https://maxcdn.icons8.com/Share/icon/ultraviolet/Mobile/touchscreen_smartphone1600.png",
            "Mobiles"
          ), Pair(
            "https://th.bing.com/th/id/R65da5f14ea3d499d700301ccbbf72c22?rik=TISSg82zgS9RRw&riu=http%3a%2f%2fwww.psdgraphics.com%2ffile%2fretro-tv-icon.jpg&ehk=Hn6U%2fq2u6tks9Vei3yPkEp8IbUGUcvCGlN4i4mqnxtY%3d&risl=&pid=ImgRaw",
            "TV"
          ), Pair(
            "https://image.flaticon.com/icons/png/512/329/329832.png", "Washing Machine"
          ), Pair(
            "https://th.bing.com/th/id/OIP.05PLq1a20CypeU4pxnYoFAHaGQ?pid=ImgDet&rs=1", "Camera"
          ), Pair(
            "https://th.bing.com/th/id/OIP.duB6iKudl1pqvXiwmadtHgHaHa?pid=ImgDet&rs=1",
            "Mobile Charger"
          ), Pair(
            "https://th.bing.com/th/id/OIP.phrvEncFxmkldQ1bCWAIiAHaCW?pid=ImgDet&rs=1",
            "Laptop Charger"
          ), Pair(
            "https://th.bing.com/th/id/OIP.SLQkUl987Df79RkXCmF1xQHaHa?pid=ImgDet&rs=1",
            "Laptop & Desktop"
          ), Pair(
            "https://media.istockphoto.com/vectors/power-bank-icon-isolated-on-transparent-background-portable-charging-vector-id1077242116?k=6&m=1077242116&s=612x612&w=0&h=yKigMKLZFGUDFwHibS_wryNwN2O_rJ0GOwv5G4TOQs8=",
            "Power banks"
          ), Pair(
            "https://th.bing.com/th/id/OIP.vrIRnU3m1RsLxvql6p_dlQHaHa?pid=ImgDet&rs=1",
            "LED Lights"
          ),
          Pair(
            "https://th.bing.com/th/id/Rcfe354c5e340b16cb6a7c4b180e353b3?rik=yB%2bMy%2b1mA5tMaw&riu=http%3a%2f%2ficons.iconarchive.com%2ficons%2fflat-icons.com%2fflat%2f512%2fHeadphone-icon.png&ehk=IyI3jPKiUFSNbB%2fr%2fUdMIalri0iUDQJlEUj0OQFBQ4E%3d&risl=&pid=ImgRaw",
            "Headphones"
          ),
          Pair(
            "https://th.bing.com/th/id/Rcfe354c5e340b16cb6a7c4b180e353b3?rik=yB%2bMy%2b1mA5tMaw&riu=http%3a%2f%2ficons.iconarchive.com%2ficons%2fflat-icons.com%2fflat%2f512%2fHeadphone-icon.png&ehk=IyI3jPKiUFSNbB%2fr%2fUdMIalri0iUDQJlEUj0OQFBQ4E%3d&risl=&pid=ImgRaw",
            "Headphones"
          ),
          Pair(
            "https://th.bing.com/th/id/Rcfe354c5e340b16cb6a7c4b180e353b3?rik=yB%2bMy%2b1mA5tMaw&riu=http%3a%2f%2ficons.iconarchive.com%2ficons%2fflat-icons.com%2fflat%2f512%2fHeadphone-icon.png&ehk=IyI3jPKiUFSNbB%2fr%2fUdMIalri0iUDQJlEUj0OQFBQ4E%3d&risl=&pid=ImgRaw",
            "Headphones"
          ), Pair(
            "https://maxcdn.icons8.com/Share/icon/ultraviolet/Mobile/touchscreen_smartphone1600.png",
            "Mobiles"
          ), Pair(
            "https://th.bing.com/th/id/R65da5f14ea3d499d700301ccbbf72c22?rik=TISSg82zgS9RRw&riu=http%3a%2f%2fwww.psdgraphics.com%2ffile%2fretro-tv-icon.jpg&ehk=Hn6U%2fq2u6tks9Vei3yPkEp8IbUGUcvCGlN4i4mqnxtY%3d&risl=&pid=ImgRaw",
            "TV"
          ), Pair(
            "https://image.flaticon.com/icons/png/512/329/329832.png", "Washing Machine"
          ), Pair(
            "https://th.bing.com/th/id/OIP.05PLq1a20CypeU4pxnYoFAHaGQ?pid=ImgDet&rs=1", "Camera"
          ), Pair(
            "https://th.bing.com/th/id/OIP.duB6iKudl1pqvXiwmadtHgHaHa?pid=ImgDet&rs=1",
            "Mobile Charger"
          ), Pair(
            "https://th.bing.com/th/id/OIP.phrvEncFxmkldQ1bCWAIiAHaCW?pid=ImgDet&rs=1",
            "Laptop Charger"
          ), Pair(
            "https://th.bing.com/th/id/OIP.SLQkUl987Df79RkXCmF1xQHaHa?pid=ImgDet&rs=1",
            "Laptop & Desktop"
          ), Pair(
            "https://media.istockphoto.com/vectors/power-bank-icon-isolated-on-transparent-background-portable-charging-vector-id1077242116?k=6&m=1077242116&s=612x612&w=0&h=yKigMKLZFGUDFwHibS_wryNwN2O_rJ0GOwv5G4TOQs8=",
            "Power banks"
          ), Pair(
            "https://th.bing.com/th/id/OIP.vrIRnU3m1RsLxvql6p_dlQHaHa?pid=ImgDet&rs=1",
            "LED Lights"
          ),
          Pair(
            "https://th.bing.com/th/id/Rcfe354c5e340b16cb6a7c4b180e353b3?rik=yB%2bMy%2b1mA5tMaw&riu=http%3a%2f%2ficons.iconarchive.com%2ficons%2fflat-icons.com%2fflat%2f512%2fHeadphone-icon.png&ehk=IyI3jPKiUFSNbB%2fr%2fUdMIalri0iUDQJlEUj0OQFBQ4E%3d&risl=&pid=ImgRaw",
            "Headphones"
          ),
          Pair(
            "https://th.bing.com/th/id/Rcfe354c5e340b16cb6a7c4b180e353b3?rik=yB%2bMy%2b1mA5tMaw&riu=http%3a%2f%2ficons.iconarchive.com%2ficons%2fflat-icons.com%2fflat%2f512%2fHeadphone-icon.png&ehk=IyI3jPKiUFSNbB%2fr%2fUdMIalri0iUDQJlEUj0OQFBQ4E%3d&risl=&pid=ImgRaw",
            "Headphones"
          ),
          Pair(
            "https://th.bing.com/th/id/Rcfe354c5e340b16cb6a7c4b180e353b3?rik=yB%2bMy%2b1mA5tMaw&riu=http%3a%2f%2ficons.iconarchive.com%2ficons%2fflat-icons.com%2fflat%2f512%2fHeadphone-icon.png&ehk=IyI3jPKiUFSNbB%2fr%2fUdMIalri0iUDQJlEUj0OQFBQ4E%3d&risl=&pid=ImgRaw",
            "Headphones"
          ), Pair(
            "https://maxcdn.icons8.com/Share/icon/ultraviolet/Mobile/touchscreen_smartphone1600.png",
            "Mobiles"
          ), Pair(
            "https://th.bing.com/th/id/R65da5f14ea3d499d700301ccbbf72c22?rik=TISSg82zgS9RRw&riu=http%3a%2f%2fwww.psdgraphics.com%2ffile%2fretro-tv-icon.jpg&ehk=Hn6U%2fq2u6tks9Vei3yPkEp8IbUGUcvCGlN4i4mqnxtY%3d&risl=&pid=ImgRaw",
            "TV"
          ), Pair(
            "https://image.flaticon.com/icons/png/512/329/329832.png", "Washing Machine"
          ), Pair(
            "https://th.bing.com/th/id/OIP.05PLq1a20CypeU4pxnYoFAHaGQ?pid=ImgDet&rs=1", "Camera"
          ), Pair(
            "https://th.bing.com/th/id/OIP.duB6iKudl1pqvXiwmadtHgHaHa?pid=ImgDet&rs=1",
            "Mobile Charger"
          ), Pair(
            "https://th.bing.com/th/id/OIP.phrvEncFxmkldQ1bCWAIiAHaCW?pid=ImgDet&rs=1",
            "Laptop Charger"
          ), Pair(
            "https://th.bing.com/th/id/OIP.SLQkUl987Df79RkXCmF1xQHaHa?pid=ImgDet&rs=1",
            "Laptop & Desktop"
          ), Pair(
            "https://media.istockphoto.com/vectors/power-bank-icon-isolated-on-transparent-background-portable-charging-vector-id1077242116?k=6&m=1077242116&s=612x612&w=0&h=yKigMKLZFGUDFwHibS_wryNwN2O_rJ0GOwv5G4TOQs8=",
            "Power banks"
          ), Pair(
            "https://th.bing.com/th/id/OIP.vrIRnU3m1RsLxvql6p_dlQHaHa?pid=ImgDet&rs=1",
            "LED Lights"
          ),
          Pair(
            "https://th.bing.com/th/id/Rcfe354c5e340b16cb6a7c4b180e353b3?rik=yB%2bMy%2b1mA5tMaw&riu=http%3a%2f%2ficons.iconarchive.com%2ficons%2fflat-icons.com%2fflat%2f512%2fHeadphone-icon.png&ehk=IyI3jPKiUFSNbB%2fr%2fUdMIalri0iUDQJlEUj0OQFBQ4E%3d&risl=&pid=ImgRaw",
            "Headphones"
          ),
          Pair(
            "https://th.bing.com/th/id/Rcfe354c5e340b16cb6a7c4b180e353b3?rik=yB%2bMy%2b1mA5tMaw&riu=http%3a%2f%2ficons.iconarchive.com%2ficons%2fflat-icons.com%2fflat%2f512%2fHeadphone-icon.png&ehk=IyI3jPKiUFSNbB%2fr%2fUdMIalri0iUDQJlEUj0OQFBQ4E%3d&risl=&pid=ImgRaw",
            "Headphones"
          )
        )
      )
    }
  }

  /**
   * Loading state reported by the base class has no visible effect on this screen.
   */
  override fun isProcessing(isLoading: Boolean) {}

  override fun showMessage(messageResId: Int) {
  }

  /**
   * Looks up the RecyclerView on each access and casts its adapter. The cast throws if bindViews
   * has not yet attached a FreeImageAdapter, or if a different adapter type is set.
   */
  private val adapter: FreeImageAdapter
    get() = findViewById<RecyclerView>(R.id.commonList)!!.adapter as FreeImageAdapter

}
