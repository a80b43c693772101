/*
 * Fills a grid with one image per drawable resource ID from the given list and reports each tap,
 * with its adapter position, to one optional listener. Each view holder registers itself as the
 * click listener of its own item view and passes the tap on to the adapter's listener.
 */
package app.codes;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import talrora.apps.hiddencode.R;

/**
 * Custom adapter for brand list (show brand icon in grid).
 */
public class BrandAdapter extends RecyclerView.Adapter<BrandAdapter.BrandViewHolder> {

  /**
   * Drawable resource IDs: list order is the grid order, and the list size is the item count.
   */
  public List<Integer> imageIds;
  public LayoutInflater inflater;
  public OnItemClickListener listener;

  @SuppressWarnings("CanBeFinal")
  public class BrandViewHolder
  extends RecyclerView.ViewHolder
  implements View.OnClickListener {
    public ImageView brandImage;

    /**
     * The holder registers once, when it is created, and this still works after recycling because
     * a click reports the holder's current position, not its position at creation.
     */
    public BrandViewHolder (View imageView) {
      super(imageView);
      brandImage = imageView.findViewById(R.id.imgBrand);
      imageView.setOnClickListener(this);
    }

    @Override
    public void onClick (View v) {
      // Taps are ignored until setListener has been given a non-null listener.
      if (listener != null) {
        listener.onItemClick(v, getAdapterPosition());
      }
    }
  }

  public BrandAdapter (Context context, List<Integer> imageIds) {
    this.inflater = LayoutInflater.from(context);
    this.imageIds = imageIds;
  }

  @Override
  public BrandViewHolder onCreateViewHolder (ViewGroup parent, int viewType) {
    View v = inflater.inflate(R.layout.recyclerview_item, parent, false);
    return new BrandViewHolder(v);
  }

  @Override
  public void onBindViewHolder (BrandViewHolder holder, int position) {
    // Each int in the list is passed straight to setImageResource, so every entry must be a
    // drawable resource ID.
    holder.brandImage.setImageResource(imageIds.get(position));
  }

  @Override
  public int getItemCount () {
    return imageIds.size();
  }

  public void setListener (OnItemClickListener listener) {
    this.listener = listener;
  }

  /**
   * On click listener
   */
  public interface OnItemClickListener {
    void onItemClick (View view, int position);
  }

}
