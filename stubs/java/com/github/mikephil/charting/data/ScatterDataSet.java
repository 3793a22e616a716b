// Stand-in for MPAndroidChart's ScatterDataSet: entries drawn as single shapes.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IScatterDataSet;
import com.github.mikephil.charting.renderer.scatter.IShapeRenderer;

import java.util.List;

public class ScatterDataSet extends DataSet<Entry> implements IScatterDataSet {
    private float shapeSize = 15f;
    private IShapeRenderer shapeRenderer = (c, set, vph, x, y, paint) ->
            c.drawRect(x - set.getScatterShapeSize() / 2f, y - set.getScatterShapeSize() / 2f,
                    x + set.getScatterShapeSize() / 2f, y + set.getScatterShapeSize() / 2f, paint);

    public ScatterDataSet(List<Entry> entries, String label) {
        super(entries, label);
    }

    @Override public float getScatterShapeSize() { return shapeSize; }
    public void setScatterShapeSize(float size) { shapeSize = size; }
    @Override public IShapeRenderer getShapeRenderer() { return shapeRenderer; }
    public void setShapeRenderer(IShapeRenderer renderer) { shapeRenderer = renderer; }
}
