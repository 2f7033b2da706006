/*
 * Feeds the song list to a RecyclerView. Each row view is inflated once and its lookups are cached
 * in SongViewHolder. onBindViewHolder then fills it for whichever song is at that position and
 * forwards clicks to the listener.
 */
package one.free.ahmednaeem.pitchbender;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import one.free.ahmednaeem.pitchbender.songs.ISongData;

/**
 * Binds one row per song: title, artist, picture and a "Locked" mark while the song is not
 * available. The list is shared with the caller, so availability changes show after
 * notifyDataSetChanged.
 */
public class RecyclerAdapter extends RecyclerView.Adapter<RecyclerAdapter.SongViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(ISongData song);
    }

    private List<ISongData> songs;
    private OnItemClickListener listener;

    public RecyclerAdapter(List<ISongData> songs, OnItemClickListener listener) {
        this.songs = songs;
        this.listener = listener;
    }

    @NonNull
    @Override
    public SongViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent only supplies
        // the layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_song, parent, false);
        return new SongViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SongViewHolder holder, int position) {
        final ISongData song = songs.get(position);
        holder.tvSongName.setText(song.r_v_songName());
        holder.tvArtistName.setText(song.r_v_artistName());
        holder.ivSong.setImageResource(song.r_v_drawableId());
        // GONE removes the mark's space for available songs.
        holder.tvLocked.setVisibility(song.isSongAvailable() ? View.GONE : View.VISIBLE);
        // The listener is set anew on every bind, so a recycled row reports the song it now shows.
        // Locked songs are passed on too, leaving the decision to the listener.
        holder.itemView.setOnClickListener(v -> listener.onItemClick(song));
    }

    @Override
    public int getItemCount() {
        return songs.size();
    }

    /**
     * Static so it holds no reference to the adapter; the four views are looked up once per row
     * view.
     */
    static class SongViewHolder extends RecyclerView.ViewHolder {
        TextView tvSongName, tvArtistName, tvLocked;
        ImageView ivSong;

        SongViewHolder(View itemView) {
            super(itemView);
            tvSongName = itemView.findViewById(R.id.tvSongName);
            tvArtistName = itemView.findViewById(R.id.tvArtistName);
            tvLocked = itemView.findViewById(R.id.tvLocked);
            ivSong = itemView.findViewById(R.id.ivSong);
        }
    }
}
