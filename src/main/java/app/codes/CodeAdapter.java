/*
 * Binds a list of CodeItem objects to rows that show a description and a code, each row with share
 * and copy buttons whose listeners capture that row's text. The adapter exposes its context to
 * those listeners, and CopyClickListener uses it for the clipboard service and its toast.
 */
package app.codes;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import talrora.apps.hiddencode.R;

/**
 * Custom adapter for code list (show secret code in list).
 */
public class CodeAdapter extends RecyclerView.Adapter<CodeAdapter.CodeViewHolder> {
  public LayoutInflater inflater;
  public List<CodeItem> codes;

  public OnItemClickListener listener;

  /**
   * Context from the constructor; CopyClickListener reads it to reach the clipboard and to show
   * its toast.
   */
  public Context context;

  @SuppressWarnings("CanBeFinal")
  public class CodeViewHolder
  extends RecyclerView.ViewHolder
  implements View.OnClickListener {
    public TextView  nameView;
    public TextView  codeView;
    public View      bottomDivider;
    public ImageView shareButton;
    public ImageView copyButton;

    public CodeViewHolder (View view) {
      super(view);
      bottomDivider = view.findViewById(R.id.bottom);
      nameView = view.findViewById(R.id.txtName);
      codeView = view.findViewById(R.id.txtCode);
      shareButton = view.findViewById(R.id.btnShare);
      copyButton = view.findViewById(R.id.btnCopy);
    }

    @Override
    public void onClick (View v) {
      // getAdapterPosition can return RecyclerView.NO_POSITION (-1) while an adapter change is
      // waiting for layout, so a listener may receive -1.
      if (listener != null) {
        listener.onItemClick(v, getAdapterPosition());
      }
    }
  }

  public CodeAdapter (Context context, List<CodeItem> codes) {
    inflater = LayoutInflater.from(context);
    this.codes = codes;
    this.context = context;
  }

  @Override
  public CodeViewHolder onCreateViewHolder (ViewGroup parent, int viewType) {
    View v = inflater.inflate(R.layout.code_item, parent, false);
    return new CodeViewHolder(v);
  }

  /**
   * New button listeners are created on every bind because holders are recycled, and each listener
   * must hold the text of the row now shown, not the row the holder showed before.
   */
  @Override
  public void onBindViewHolder (CodeViewHolder holder, int position) {
    String description = codes.get(position).getDescription();
    String code = codes.get(position).getCode();

    holder.nameView.setText(description);
    holder.codeView.setText(code);
    holder.shareButton.setOnClickListener(new ShareClickListener(this, description, code));
    holder.copyButton.setOnClickListener(new CopyClickListener(this, code));

    // The divider is hidden only on the last row and shown again on every other row, because a
    // recycled holder may have been the last row before; with 5 codes, only position 4 hides it.
    if (position == getItemCount() - 1) {
      holder.bottomDivider.setVisibility(View.GONE);
    } else {
      holder.bottomDivider.setVisibility(View.VISIBLE);
    }

  }

  @Override
  public int getItemCount () {
    return codes.size();
  }

  public void setListener (OnItemClickListener listener) {
    this.listener = listener;
  }

  public interface OnItemClickListener {
    void onItemClick (View view, int position);
  }

}
