/*
 * Binds a list of Chapter objects to card rows and opens a chapter when its card is tapped.
 * onCreateViewHolder inflates a card, and ChapterHolder looks up its views once. onBindViewHolder
 * fills in the chapter number and title, then attaches a listener that starts SectionActivity with
 * the chapter's name, id and title and finishes the current screen. The context passed to the
 * constructor must be an Activity, because the click handler casts it to one.
 */
package com.ixnoria.cbseenvironmentstudies.C318.Adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixnoria.cbseenvironmentstudies.C318.Model_class.Chapter;
import com.ixnoria.cbseenvironmentstudies.C318.R;
import com.ixnoria.cbseenvironmentstudies.C318.activity.SectionActivity;

import java.util.List;

public class ChapterAdapter extends RecyclerView.Adapter<ChapterAdapter.ChapterHolder> {

    private Context mContext;
    private List<Chapter> chapterList;
    /**
     * Holds only the name of the most recently bound chapter; each bind overwrites it.
     */
    String cName;

    public ChapterAdapter(Context context, List<Chapter> albumList) {
        mContext = context;
        chapterList = albumList;

    }

    @NonNull
    @Override
    public ChapterHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.new_chapter_view, parent, false);
        return new ChapterHolder(v);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ChapterHolder holder, int position) {
        // Declared final so the click listener below can capture this row's chapter.
        final Chapter chapter = chapterList.get(position);

        holder.cardView.setBackgroundResource(R.drawable.tag);
        cName = chapter.getcName();
        // The number is the second whitespace-separated word of the name: "Chapter   12" splits
        // into ["Chapter", "12"] and shows "12". A name of one word has no tokens[1], and the
        // index throws.
        String[] tokens = cName.split("\\s+");
        holder.chapternumber.setText(tokens[1]);
        holder.chapternumber.setTextColor(Color.parseColor("#3387BB"));
        holder.chapterTitle.setText(chapter.getChapterTitle());
        holder.chapterTitle.setTextColor(Color.parseColor("#013301"));


        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), SectionActivity.class);
                intent.putExtra("ChapterName", chapter.getcName());
                intent.putExtra("ChapterId", chapter.getcId());
                intent.putExtra("ChapterTitle", chapter.getChapterTitle());
                // Finishing after starting SectionActivity takes this list off the back stack, so
                // pressing Back from the section does not return here.
                v.getContext().startActivity(intent);
                ((Activity) mContext).finish();
            }
        });

    }

    @Override
    public int getItemCount() {
        return chapterList.size();
    }

    class ChapterHolder extends RecyclerView.ViewHolder {
        private CardView cardView;
        private TextView chapternumber, chapterTitle,chapterName;


        ChapterHolder(View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.chapter_layout);
            chapternumber = itemView.findViewById(R.id.txt_chapter_num);
            chapterTitle = itemView.findViewById(R.id.txt_chapter_title);
            chapterName = itemView.findViewById(R.id.txt_chapter);
        }
    }


}
