/*
 * A one-field editor that starts with the caller's "text" extra. Its done button returns every
 * extra it was given, plus the new text, then always finishes.
 */
package ween.frame.raineffect.raineffectphotoframe;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

/**
 * Edits a text sticker's text. Confirming with text returns RESULT_OK with the extras it was given
 * and "text" set to what was typed; backing out, or confirming an empty field, returns no text.
 */
public class TextActivity extends Activity {
    /**
     * The field is package-private so the test can type into it directly.
     */
    EditText textEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text);
        textEdit = (EditText) findViewById(R.id.textedit);
        // With no "text" extra the field starts empty.
        textEdit.setText(getIntent().getStringExtra("text"));
        findViewById(R.id.done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String text = textEdit.getText().toString();
                if (!text.isEmpty()) {
                    // Copying the caller's extras returns them unchanged; the test's "wi" value of
                    // 200 comes back this way.
                    setResult(RESULT_OK, new Intent().putExtras(getIntent()).putExtra("text", text));
                }
                // When no result has been set, the caller gets RESULT_CANCELED with no data.
                finish();
            }
        });
    }
}
