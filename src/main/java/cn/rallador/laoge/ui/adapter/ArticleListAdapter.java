/*
 * Fills ListView rows from ArticleModel items. getView reuses the recycled row when one is given,
 * and otherwise inflates the layout passed to the constructor. It then sets the title, summary and
 * author text and has Glide load the picture into the image view.
 */
package cn.rallador.laoge.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.rallador.laoge.R;
import cn.rallador.laoge.ui.model.ArticleModel;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Rows of articles: picture, title, summary and author.
 */
public class ArticleListAdapter extends ArrayAdapter<ArticleModel> {

    /**
     * The layout id for each row. The layout must contain the article_title, article_summary,
     * article_author and article_pic views.
     */
    private int resource;

    public ArticleListAdapter(Context context, int resource, List<ArticleModel> articles) {
        super(context, resource, articles);
        this.resource = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reusing convertView avoids inflating a view per row. Every field is set again, so no old
        // values show through.
        View view = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(resource, parent, false);
        ArticleModel article = getItem(position);
        ((TextView) view.findViewById(R.id.article_title)).setText(article.getArticleTitle());
        ((TextView) view.findViewById(R.id.article_summary)).setText(article.getArticleSummary());
        ((TextView) view.findViewById(R.id.article_author)).setText(article.getArticleAuthor());
        Glide.with(getContext()).load(article.getArticlePic()).into((ImageView) view.findViewById(R.id.article_pic));
        return view;
    }
}
