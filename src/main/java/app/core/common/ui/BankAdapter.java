/*
 * Shows one grid item per bank logo and, on a tap, starts CallActivity with the tapped index as
 * the "pos" extra. onCreateViewHolder inflates bank_item, onBindViewHolder sets the logo and the
 * click listener, and the item count is the logo array's length. So the array alone decides how
 * many banks appear and in what order, and its order has to match the number arrays read by
 * CallActivity.
 */
package app.core.common.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prisazo.trueid.callername.CallActivity;
import com.prisazo.trueid.callername.R;

/**
 * One item per bank logo. A tap opens CallActivity with "pos", the index that the logo array and
 * CallActivity's two number arrays share.
 */
public class BankAdapter extends RecyclerView.Adapter<BankAdapter.ViewHolder> {
    public final Activity activity;
    public final int[] bankLogos;

    public BankAdapter(Activity activity, int[] bankLogos) {
        this.activity = activity;
        this.bankLogos = bankLogos;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.bank_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.logo.setImageResource(bankLogos[position]);
        holder.itemView.setOnClickListener(view -> {
            Intent intent = new Intent(activity, CallActivity.class);
            // The position is read when the item is tapped, not captured at bind time, so a
            // recycled holder sends the index it shows now; tapping the fifth logo sends 4.
            intent.putExtra("pos", holder.getAdapterPosition());
            activity.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return bankLogos.length;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView logo;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            logo = itemView.findViewById(R.id.bank_logo);
        }
    }
}
