// Filled in by PrivacyActivity once a page has loaded.
function setCompany(s) { document.getElementById('company').textContent = s; }
function textModify(s) { document.getElementById('app').textContent = s; }
function setNotice(s) { document.getElementById('notice').textContent = s; }
