/*
 * Fetches one article by its id and fills the title, author and content views. The id comes from a
 * long extra and is posted as a string to the article detail endpoint. The reply's code is checked
 * before its data is mapped. Errors and failures only show a toast.
 */
package cn.rallador.laoge.ui.activity;

import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import cn.rallador.laoge.R;
import cn.rallador.laoge.core.base.BaseActivity;
import cn.rallador.laoge.core.net.http.HttpCallback;
import cn.rallador.laoge.core.net.http.HttpUtil;
import cn.rallador.laoge.ui.model.ArticleModel;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads the article of the id in the extra and shows its title, author and content.
 */
public class ArticleDetailActivity extends BaseActivity {

    private String tag = ArticleDetailActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_detail);
        Map<String, String> params = new HashMap<String, String>();
        // A missing extra gives id 0, and that id is still posted.
        params.put("id", String.valueOf(getIntent().getLongExtra("cn.rallador.laoge.ui.activity.ArticleDetailActivity.id", 0)));
        HttpUtil.post("https://apis.shop.example/v1/apis/article/articleDetail", params, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                JSONObject jsonObject = JSON.parseObject(result);
                // Any code other than 200 shows the server's message and leaves the views empty.
                if (200 != jsonObject.getInteger("code")) {
                    Toast.makeText(getBaseContext(), jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                    return;
                }
                // data is turned back into JSON text so fastjson can bind it to ArticleModel. The
                // content is then rendered as HTML rather than shown as raw tags.
                ArticleModel article = JSON.parseObject(JSON.toJSONString(jsonObject.get("data")), ArticleModel.class);
                ((TextView) findViewById(R.id.article_detail_title)).setText(article.getArticleTitle());
                ((TextView) findViewById(R.id.article_detail_author)).setText(article.getArticleAuthor());
                ((TextView) findViewById(R.id.article_detail_content)).setText(Html.fromHtml(article.getArticleContent()));
            }

            @Override
            public void onFailure(String message) {
                Log.e(tag, message);
                // The raw failure text goes only to the log, and the user sees a fixed message.
                Toast.makeText(getBaseContext(), "加载失败,请稍后重试", Toast.LENGTH_LONG).show();
            }
        }, getLaoGeApplication());
    }
}
