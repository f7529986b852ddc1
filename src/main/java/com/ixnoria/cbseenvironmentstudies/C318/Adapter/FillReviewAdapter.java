/*
 * Shows a fill-in-the-blank quiz for review. Each row gives the question number, the question with
 * every "<@br>" marker turned into a line break, the user's answer, and a like or dislike icon
 * from a case-insensitive compare with the correct answer. When the adapter's type is "fill",
 * tapping a row reopens Filltheblanks in review mode at that row's index. It passes the whole
 * list, the chapter name and id, and the elapsed time read from Review.sec, then finishes the
 * current screen. The context must be an Activity for that finish call.
 */
package com.ixnoria.cbseenvironmentstudies.C318.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnoria.cbseenvironmentstudies.C318.Model_class.Fill_blankModel;
import com.ixnoria.cbseenvironmentstudies.C318.R;
import com.ixnoria.cbseenvironmentstudies.C318.activity.Filltheblanks;
import com.ixnoria.cbseenvironmentstudies.C318.activity.Review;

import java.io.Serializable;
import java.util.List;

public class FillReviewAdapter extends RecyclerView.Adapter<FillReviewAdapter.ViewHolder> {
    Context context;
    List<Fill_blankModel> fillList;
    /**
     * Index and sec are scratch fields shared by all rows and rewritten on every bind and click;
     * they hold no per-row state.
     */
    int Index, sec;
    String correctAnswer, question;
    String type, chapterNumber;
    int answerIndex;
    String chapterName;

    public FillReviewAdapter(Context context, List<Fill_blankModel> fillList, String type, int sec, String chapterNumber, String chapterName) {
        this.context = context;
        this.fillList = fillList;
        this.type = type;
        this.sec = sec;
        this.chapterNumber = chapterNumber;
        this.chapterName = chapterName;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.review_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        Fill_blankModel fillBlank = fillList.get(position);
        correctAnswer = fillBlank.getAnswer();
        // Case is ignored, so a correct answer "Delhi" and a user answer "delhi" get the like
        // icon. A null user answer compares false and gets the dislike icon.
        if (correctAnswer.equalsIgnoreCase(fillBlank.getUserAns())) {
            holder.imgThumb.setImageResource(R.drawable.like_icon);
        } else {
            holder.imgThumb.setImageResource(R.drawable.dislike_icon);
        }

        Index = holder.getAdapterPosition();
        // Numbering is one-based: the row at adapter position 0 shows "1.".
        holder.Qtitle.setText(String.valueOf(Index + 1) + ".");
        question = fillBlank.getQuestion();
        question = question.replace("<@br>", "\n");
        holder.Quest.setText(question);
        holder.Atitle.setText("Ans.");
        holder.Answer.setText(fillBlank.getUserAns());
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type.equalsIgnoreCase("fill")) {

                    // Read again at click time instead of reusing the bound value, since the row
                    // may have moved and another bind may have overwritten Index.
                    Index = holder.getAdapterPosition();
                    Log.e("Index", "===========" + Index);
                    Intent intent = new Intent(v.getContext(), Filltheblanks.class);
                    intent.putExtra("mode", "review");
                    intent.putExtra("Index", Index);
                    // Taken from the static Review.sec when the row is tapped, so the latest time
                    // is sent rather than the value given to the constructor.
                    sec = Review.sec;
                    intent.putExtra("ChapterName", chapterName);
                    intent.putExtra("chapterId", chapterNumber);
                    intent.putExtra("updatedTime", sec);
                    Log.e("updatedTime", "========" + sec);
                    // The runtime list must implement Serializable, or this cast throws before the
                    // intent is sent.
                    intent.putExtra("fill_list", (Serializable) fillList);
                    v.getContext().startActivity(intent);
                    ((Activity) context).finish();
                }
            }
        });


    }

    @Override
    public int getItemCount() {
        return fillList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        TextView Qtitle, Atitle, Quest, Answer;
        LinearLayout container;
        ImageView imgThumb;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            Qtitle = itemView.findViewById(R.id.qu_title);
            Quest = itemView.findViewById(R.id.quest_review);
            Atitle = itemView.findViewById(R.id.ans_title);
            Answer = itemView.findViewById(R.id.ans_review);
            container = itemView.findViewById(R.id.review_container);
            imgThumb = itemView.findViewById(R.id.thumb_img);
        }
    }
}
