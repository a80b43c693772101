/*
 * Shows the secret codes of one category in a vertical list, taking the category number and the
 * toolbar title from the launching intent's extras. loadCodes runs two XPath queries over the
 * bundled XML resource, one for descriptions and one for codes, and pairs the results by index
 * into codeItems, which CodeAdapter then shows. Toolbar navigation taps go back through
 * BackClickListener.
 */
package talrora.apps.hiddencode;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.codes.BackClickListener;
import app.codes.CodeAdapter;
import app.codes.CodeItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * A view activity to show a list of hidden codes by brand / category / id
 */
@SuppressWarnings("FieldCanBeLocal")
public class ListCodeActivity
extends AppCompatActivity
implements CodeAdapter.OnItemClickListener {

  /**
   * Created in onCreate before loadCodes fills it; the adapter keeps this same list.
   */
  public List<CodeItem>  codeItems;
  public RecyclerView    codeList;
  public CodeAdapter     adapter;

  /**
   * Each query gets its own stream because evaluating an InputSource consumes its stream, so one
   * source cannot serve both queries. For value 3 the paths become
   * /data/secretCode[category=3]/description and the same path ending in /code; value is inserted
   * as written.
   */
  public final void loadCodes (String value) {
    InputSource inputSource     = new InputSource(getResources().openRawResource(R.raw.data));
    InputSource codeInputSource = new InputSource(getResources().openRawResource(R.raw.data));

    String descriptionXPathLocation = "/data/secretCode[category=" + value + "]/description";
    String codeXPathLocation        = "/data/secretCode[category=" + value + "]/code";
    XPath xPath = XPathFactory.newInstance().newXPath();

    NodeList descriptions = null;
    NodeList codes        = null;

    try {
      descriptions = (NodeList)xPath
                        .evaluate( descriptionXPathLocation, inputSource,
                                   XPathConstants.NODESET);

      codes = (NodeList)xPath
                        .evaluate( codeXPathLocation, codeInputSource,
                                   XPathConstants.NODESET);
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      try {
        inputSource.getByteStream().close();
        codeInputSource.getByteStream().close();
      } catch (IOException e) {
        e.printStackTrace();
      }
    }

    // The list is replaced only when at least one description was found; with no match, or a
    // failed query, codeItems keeps what it held before.
    if (descriptions != null && descriptions.getLength() > 0) {
      codeItems.clear();

      int size = descriptions.getLength();

      // Description i is paired with code i, so each secretCode in the category is expected to
      // have one description and one code, in the same order.
      for (int i = 0; i < size; i++) {
        Node descriptionNode = descriptions.item(i);
        Node codeNode        = codes.item(i);

        CodeItem codeItem = new CodeItem();
        codeItem.setDescription(descriptionNode.getTextContent());
        codeItem.setCode(codeNode.getTextContent());

        codeItems.add(codeItem);
      }
    }

  }

  @Override
  public void onCreate (Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_list_code);

    Toolbar myToolbar = findViewById(R.id.my_toolbar);

    // With no extras, nothing below runs: no title, no back button and no list.
    Bundle extras = getIntent().getExtras();
    codeItems = new ArrayList<CodeItem>();

    if (extras != null) {
      myToolbar.setTitle(extras.getString("name", "Android"));
      setSupportActionBar(myToolbar);
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
      getSupportActionBar().setDisplayShowHomeEnabled(true);

      myToolbar.setNavigationOnClickListener(new BackClickListener(this));

      // When the keys are missing, the category defaults to 1 and the title to Android.
      String value = extras.getString("value", "1");

      // Codes are loaded before the adapter is created and attached, so the first layout already
      // shows them.
      loadCodes(value);

      codeList = findViewById(R.id.listCode);
      codeList.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
      codeList.setItemAnimator(new DefaultItemAnimator());

      adapter = new CodeAdapter(ListCodeActivity.this, codeItems);
      adapter.setListener (ListCodeActivity.this);
      codeList.setAdapter (adapter);
    }

  }

  @Override
  public void onItemClick (View view, int position) {
  }

}
