/*
 * Lists the sections of a chapter, one card per NavigationModel, and hands taps back to the host
 * through NavigateInterface. Each bind sets a fixed text colour and size, then tests the model's
 * type against a run of case-insensitive checks. A matching type picks the icon and the text: the
 * model's label, or a default string resource when the label is the text "null". The checks are
 * separate if statements that run in turn, but the type names all differ, so at most one matches.
 * A tap passes the raw type and label to navType, which decides what to open.
 */
package com.ixnoria.cbseenvironmentstudies.C318.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnoria.cbseenvironmentstudies.C318.Interfaces.NavigateInterface;
import com.ixnoria.cbseenvironmentstudies.C318.Model_class.NavigationModel;
import com.ixnoria.cbseenvironmentstudies.C318.R;

import java.util.List;

public class NavigateAdapter extends RecyclerView.Adapter<NavigateAdapter.NavigateHolder> {

    private Context mContext;
    private List<NavigationModel> navList;
    /**
     * Receives every tap; the adapter itself starts no screen.
     */
    private NavigateInterface navigateInterface;

    public NavigateAdapter(Context context, List<NavigationModel> albumList, NavigateInterface navigateInterface) {
        mContext = context;
        navList = albumList;
        this.navigateInterface = navigateInterface;

    }

    @NonNull
    @Override
    public NavigateHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_section_view, parent, false);

        return new NavigateHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull NavigateHolder holder, int position) {
        final NavigationModel navigateModel = navList.get(position);

        holder.chapterName.setTextColor(Color.parseColor("#013301"));
        // setTextSize with a bare number is in sp units, so this is 16sp.
        holder.chapterName.setTextSize(16);

        // Type names are compared ignoring case, so "TNF" and "tnf" both reach this branch. A type
        // that matches no branch sets neither icon nor text, and the holder keeps whatever it
        // showed for its previous row.
        if (navigateModel.getType().equalsIgnoreCase("tnf")) {
            holder.imageView.setBackgroundResource(R.drawable.truefalse);
            // The check is for the four-letter text "null", not a null reference. A label of
            // "null" shows the default txt_tnf text, any other label is shown as given, and a
            // label that is truly null throws on equalsIgnoreCase.
            if (navigateModel.getLabel().equalsIgnoreCase("null")) {
                holder.imageView.setBackgroundResource(R.drawable.truefalse);
                holder.chapterName.setText(R.string.txt_tnf);
            } else
                holder.chapterName.setText(navigateModel.getLabel());
        }

        // Example: type "notes" with label "Lesson notes" shows the downloadnpractise icon and
        // "Lesson notes"; with label "null" it shows the txt_notes text instead.
        if (navigateModel.getType().equalsIgnoreCase("notes")) {
            holder.imageView.setBackgroundResource(R.drawable.downloadnpractise);
            if (navigateModel.getLabel().equalsIgnoreCase("null")) {
                holder.imageView.setBackgroundResource(R.drawable.downloadnpractise);
                holder.chapterName.setText(R.string.txt_notes);
            } else
                holder.chapterName.setText(navigateModel.getLabel());
        }
        if (navigateModel.getType().equalsIgnoreCase("fib")) {
            holder.imageView.setBackgroundResource(R.drawable.fillintheblanks);
            if (navigateModel.getLabel().equalsIgnoreCase("null")) {
                holder.imageView.setBackgroundResource(R.drawable.fillintheblanks);
                holder.chapterName.setText(R.string.txt_fill);
            } else
                holder.chapterName.setText(navigateModel.getLabel());
        }
        // "mcq" and "mch" differ only in their last letter and lead to different icons, mcq here
        // and match below.
        if (navigateModel.getType().equalsIgnoreCase("mcq")) {
            holder.imageView.setBackgroundResource(R.drawable.mcq);
            if (navigateModel.getLabel().equalsIgnoreCase("null")) {
                holder.imageView.setBackgroundResource(R.drawable.mcq);
                holder.chapterName.setText(R.string.txt_mcqs);
            } else
                holder.chapterName.setText(navigateModel.getLabel());
        }

        if (navigateModel.getType().equalsIgnoreCase("mch")) {
            holder.imageView.setBackgroundResource(R.drawable.match);
            if (navigateModel.getLabel().equalsIgnoreCase("null")) {
                holder.imageView.setBackgroundResource(R.drawable.match);
                holder.chapterName.setText(R.string.txt_matching);
            } else
                holder.chapterName.setText(navigateModel.getLabel());
        }

        // Two type names, "audio" and "Listening", share this branch, so both get the audio icon
        // and the audio default text.
        if (navigateModel.getType().equalsIgnoreCase("audio") || navigateModel.getType().equalsIgnoreCase("Listening")) {
            holder.imageView.setBackgroundResource(R.drawable.audio);
            if (navigateModel.getLabel().equalsIgnoreCase("null")) {
                holder.imageView.setBackgroundResource(R.drawable.audio);
                holder.chapterName.setText(R.string.audio);
            } else
                holder.chapterName.setText(navigateModel.getLabel());
        }

        if (navigateModel.getType().equalsIgnoreCase("vid")) {
            holder.imageView.setBackgroundResource(R.drawable.animated_video);
            if (navigateModel.getLabel().equalsIgnoreCase("null")) {
                holder.imageView.setBackgroundResource(R.drawable.animated_video);
                holder.chapterName.setText(R.string.video);
            } else
                holder.chapterName.setText(navigateModel.getLabel());
        }

        if (navigateModel.getType().equalsIgnoreCase("typing")) {
            holder.imageView.setBackgroundResource(R.drawable.typing);
            if (navigateModel.getLabel().equalsIgnoreCase("null")) {
                holder.imageView.setBackgroundResource(R.drawable.typing);
                holder.chapterName.setText(R.string.typing);
            } else
                holder.chapterName.setText(navigateModel.getLabel());
        }

        if (navigateModel.getType().equalsIgnoreCase("canvas")) {
            holder.imageView.setBackgroundResource(R.drawable.canvas);
            if (navigateModel.getLabel().equalsIgnoreCase("null")) {
                holder.imageView.setBackgroundResource(R.drawable.canvas);
                holder.chapterName.setText(R.string.txt_can);
            } else
                holder.chapterName.setText(navigateModel.getLabel());
        }

        if (navigateModel.getType().equalsIgnoreCase("srt")) {
            holder.imageView.setBackgroundResource(R.drawable.shrtans);
            if (navigateModel.getLabel().equalsIgnoreCase("null")) {
                holder.imageView.setBackgroundResource(R.drawable.shrtans);
                holder.chapterName.setText(R.string.txt_srt);
            } else
                holder.chapterName.setText(navigateModel.getLabel());
        }

        // Each branch sets the icon before it tests the label, so the repeated
        // setBackgroundResource in the "null" case leaves the same drawable in place.
        if (navigateModel.getType().equalsIgnoreCase("parichay")) {
            holder.imageView.setBackgroundResource(R.drawable.instantnotes1);
            if (navigateModel.getLabel().equalsIgnoreCase("null")) {
                holder.imageView.setBackgroundResource(R.drawable.instantnotes1);
                holder.chapterName.setText(R.string.txt_parichay);
            } else
                holder.chapterName.setText(navigateModel.getLabel());
        }

        if (navigateModel.getType().equalsIgnoreCase("ImgAns")) {
            holder.imageView.setBackgroundResource(R.drawable.imgans);
            if (navigateModel.getLabel().equalsIgnoreCase("null")) {
                holder.imageView.setBackgroundResource(R.drawable.imgans);
                holder.chapterName.setText(R.string.txt_ttk);
            } else
                holder.chapterName.setText(navigateModel.getLabel());
        }

        // "writing" and "imgtext" share the interestingfacts icon and differ only in their default
        // text, txt_drag here and txt_terms below.
        if (navigateModel.getType().equalsIgnoreCase("writing")) {
            holder.imageView.setBackgroundResource(R.drawable.interestingfacts);
            if (navigateModel.getLabel().equalsIgnoreCase("null")) {
                holder.imageView.setBackgroundResource(R.drawable.interestingfacts);
                holder.chapterName.setText(R.string.txt_drag);
            } else
                holder.chapterName.setText(navigateModel.getLabel());
        }

        // "rearwo" reuses the match icon from the "mch" branch but falls back to txt_rearrange, so
        // when labels are "null" only the text tells the two apart.
        if (navigateModel.getType().equalsIgnoreCase("rearwo")) {
            holder.imageView.setBackgroundResource(R.drawable.match);
            if (navigateModel.getLabel().equalsIgnoreCase("null")) {
                holder.imageView.setBackgroundResource(R.drawable.match);
                holder.chapterName.setText(R.string.txt_rearrange);
            } else
                holder.chapterName.setText(navigateModel.getLabel());
        }

        if (navigateModel.getType().equalsIgnoreCase("imgtext")) {
            holder.imageView.setBackgroundResource(R.drawable.interestingfacts);
            if (navigateModel.getLabel().equalsIgnoreCase("null")) {
                holder.imageView.setBackgroundResource(R.drawable.interestingfacts);
                holder.chapterName.setText(R.string.txt_terms);
            } else
                holder.chapterName.setText(navigateModel.getLabel());
        }

        // The listener captures this row's model. The label is sent unchanged, including the text
        // "null", so navType receives that value as is.
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                navigateInterface.navType(navigateModel.getType(), navigateModel.getLabel());

            }
        });

    }

    @Override
    public int getItemCount() {
        // Counts every model, including any whose type matched no branch above.
        return navList.size();
    }

    /**
     * Holds the card, its text and its icon, looked up once for each inflated item_section_view.
     */
    class NavigateHolder extends RecyclerView.ViewHolder {
        private CardView cardView;
        private TextView chapterName;
        private ImageView imageView;

        NavigateHolder(View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.chapter_layout);
            chapterName = itemView.findViewById(R.id.txt_chapter);
            imageView = itemView.findViewById(R.id.img_chapter);
        }
    }

}
